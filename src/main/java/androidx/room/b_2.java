package androidx.room;

import android.app.Activity;

import androidx.work.impl.Processor;
import androidx.work.impl.WorkerWrapper;

import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ad.h;
import com.applovin.impl.privacy.consentflow.i;
import com.applovin.sdk.AppLovinPostbackListener;
import com.download.center.goodtool.view.db.TabDatabase;
import com.google.android.gms.common.util.BiConsumer;
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.o9_2;

import callback.RequestCallback;
import configs.ConfigValue;
import configs.ConfigValues;
import request.RequestExecutor;
import runtime.Checks;
import data.history.HistoryEntry;
import tasks.ExecutorHolder;
import tasks.TaskRunner;

import java.util.regex.Pattern;

public final class b_2 implements Runnable {
    public final Object t;
    public final Object v;
    public final Object u;
    public final int n;

    public b_2(String value, RequestExecutor mRequestExecutor, RequestCallback requestCallback) {
        n = 12;
        this.u = value;
        this.t = mRequestExecutor;
        this.v = requestCallback;
    }

    public b_2(Object target, Object argument, Object extra, int selector) {
        this.n = selector;
        this.t = target;
        this.u = argument;
        this.v = extra;
    }

    @Override
    public final void run() {
        // n selects which deferred call runs.
        switch (n) {
            case 0:
                QueryInterceptorDatabase.f((QueryInterceptorDatabase) t,
                        (String) u, (Object[]) v);
                break;
            case 1:
                Processor.c((Processor) t, (future.ResultHolder) u, (WorkerWrapper) v);
                break;
            case 2:
                com.applovin.exoplayer2.d.g_2.a_2.a((com.applovin.exoplayer2.d.g_2.a_2) t,
                        (com.applovin.exoplayer2.d.g_2) u, (Exception) v);
                break;
            case 3:
                MaxAdViewImpl.k((MaxAdViewImpl) t, (com.applovin.impl.mediation.ads.a_2.a_3) u,
                        (com.applovin.impl.mediation.d_2.a_2) v);
                break;
            case 4:
                com.applovin.impl.mediation.d.b_2.c((com.applovin.impl.mediation.d.b_2) t, (h) u,
                        (com.applovin.impl.mediation.b.g_2.a_2) v);
                break;
            case 5:
                i.c((i) t, (com.applovin.impl.privacy.a.e_2) u, (Activity) v);
                break;
            case 6:
                com.applovin.impl.sdk.a.b_2.a((com.applovin.impl.sdk.a.b_2) t, (String) u, (Runnable) v);
                break;
            case 7:
                com.applovin.impl.sdk.network.f_2.a((com.applovin.impl.sdk.network.f_2) t,
                        (com.applovin.impl.sdk.network.h) u, (AppLovinPostbackListener) v);
                break;
            case 8:
                TabDatabase database = (TabDatabase) t;
                TabDatabase.TabCallback callback = (TabDatabase.TabCallback) u;
                HistoryEntry tab = (HistoryEntry) v;
                int result = TabDatabase.ZERO;
                // No more than 10 tabs are stored.
                if(database.getTabDao().count() == 10){
                    if(callback != null){
                        callback.onError();
                    }
                }else{
                    database.getTabDao().insert(tab);
                    if(callback != null){
                        callback.onSuccess();
                    }
                }
                break;
            case 9:
                ExecutorHolder executor = (ExecutorHolder) t;
                Runnable runnable = (Runnable) u;
                TaskRunner.Task task = (TaskRunner.Task) v;
                executor.delegate.execute(new f_2(22, runnable, task));
                break;
            case 10:
                BiConsumer<String, ConfigValue> consumme = (BiConsumer<String, ConfigValue>) t;
                String str = (String) u;
                ConfigValue value = (ConfigValue) v;
                Pattern pattern = ConfigValues.PATTERN;
                consumme.accept(str, value);
                break;
            case 11:
                o9_2 aDImpl = (o9_2) t;
                AdapterNativeAdData adData = (AdapterNativeAdData) u;
                AdapterNativeAdViewBinder adBinder = (AdapterNativeAdViewBinder) v;
                Checks.checkNotNull(aDImpl, strings.StringDecoder.decode("", ""));
                Checks.checkNotNull(adData, strings.StringDecoder.decode("", ""));
                Checks.checkNotNull(adBinder, strings.StringDecoder.decode("", ""));
                aDImpl.K(adData, adBinder);
                break;
            default:
                RequestExecutor.perform((String) u, (RequestExecutor) t, (RequestCallback) v);
                break;
        }
    }
}
