package androidx.room;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.InputEvent;
import android.webkit.ValueCallback;
import android.widget.ImageView;

import androidx.browser.customtabs.CustomTabsSession;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater;
import androidx.work.impl.utils.futures.SettableFuture;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.exoplayer2.c.h;
import com.applovin.exoplayer2.v_2;
import com.applovin.impl.adview.l;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.aa_2;
import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.facebook.internal.o;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.util.Util;
import com.unity3d.services.core.webview.WebView;

import config.ConfigHandler;
import config.ConfigInput;
import config.ConfigOutput;

import executors.DelegatingFuture;
import executors.ExecutorHolder;

import handlers.ResultHandler;

import errors.ErrorContext;

import results.ResultCallback;
import results.ResultHolder;
import results.ResultType;

import strings.StringDecoder;

import util.Checks;

import java.util.List;

import org.json.JSONObject;

// Runs one of several deferred actions, chosen by taskId, on up to three arguments.
public final class g_2 implements Runnable {
    public final int taskId;
    public final Object second;
    public final Object first;
    public final Object third;

    public g_2(Object first, Object second, Object third, int taskId) {
        this.taskId = taskId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        String string;
        int n = this.taskId;
        //noinspection SwitchIntDef
        switch (n) {
            case 0: {
                QueryInterceptorDatabase.g((QueryInterceptorDatabase)this.first, (String)this.second, (List)this.third);
                return;
            }
            case 1: {
                WorkerUpdater.b((SettableFuture)this.first, (WorkManagerImpl)this.second, (WorkRequest)this.third);
                return;
            }
            case 2: {
                com.applovin.exoplayer2.b.g_2.a_2.h((com.applovin.exoplayer2.b.g_2.a_2)this.first, (v_2)this.second, (h)this.third);
                return;
            }
            case 3: {
                l.a((l)this.first, (com.applovin.impl.sdk.ad.e_2)this.second, (CustomTabsSession)this.third);
                return;
            }
            case 4: {
                com.applovin.impl.mediation.g_2.q((com.applovin.impl.mediation.g_2)this.first, (String)this.second, (Runnable)this.third);
                return;
            }
            case 5: {
                com.applovin.impl.mediation.g_2.d((com.applovin.impl.mediation.g_2)this.first, (MaxAdapterResponseParameters)this.second, (Activity)this.third);
                return;
            }
            case 6: {
                AppLovinAdServiceImpl.b((AppLovinAdServiceImpl)this.first, (AppLovinError)this.second, (AppLovinAdLoadListener)this.third);
                return;
            }
            case 7: {
                aa_2.c((aa_2)this.first, (List)this.third, (InputEvent)this.second);
                return;
            }
            case 8: {
                com.applovin.impl.sdk.b.b_2.e((com.applovin.impl.sdk.b.b_2)this.first, (com.applovin.impl.sdk.ad.e_2)this.second, (Runnable)this.third);
                return;
            }
            case 9: {
                ImageViewUtils.d((n_2)this.first, (Bitmap)this.second, (ImageView)this.third);
                return;
            }
            case 10: {
                com.applovin.impl.sdk.utils.l.x((AppLovinAdViewEventListener)this.first, (AppLovinAd)this.second, (AppLovinAdView)this.third);
                return;
            }
            case 11: {
                string = (String)this.second;
                Context context = (Context)this.first;
                String string2 = (String)this.third;
                o instance = o.a;
                Checks.checkNotNull(string, StringDecoder.decode("", ""));
                Checks.checkNotNull(context, StringDecoder.decode("", ""));
                Checks.checkNotNull(string2, StringDecoder.decode("", ""));
                o.a.getClass();
                JSONObject jSONObject = o.a();
                if (jSONObject.length() != 0) {
                    o.d(string, jSONObject);
                    context.getSharedPreferences(o.b, 0).edit().putString(string2, jSONObject.toString()).apply();
                    o.n = System.currentTimeMillis();
                }
                o.e();
                o.k.set(false);
                return;
            }
            case 12: {
                MediaSourceEventListener.EventDispatcher.d((MediaSourceEventListener.EventDispatcher)this.first, (MediaSourceEventListener)this.second, (MediaLoadData)this.third);
                return;
            }
            case 13: {
                Util.a((ResultHolder)this.first, (ResultType)this.second, (ResultCallback)this.third);
                return;
            }
            case 14: {
                ExecutorHolder executorHolder = (ExecutorHolder)this.first;
                Runnable runnable = (Runnable)this.second;
                DelegatingFuture.Completer completer = (DelegatingFuture.Completer)this.third;
                executorHolder.executor.execute(new androidx.browser.trusted.e_2(24, runnable, completer));
                return;
            }
            case 15: {
                WebView.a((WebView)this.first, (String)this.second, (ValueCallback)this.third);
                return;
            }
            case 16: {
                ConfigHandler.process((ConfigHandler)this.first, (ConfigInput)this.second, (ConfigOutput)this.third);
                return;
            }
        }
        ResultHandler.ErrorHandler.handleError((ResultHandler)this.first, (Throwable)this.second, (ErrorContext)this.third);
    }

    public g_2(Context context, String name, String key) {
        this.taskId = 11;
        this.second = name;
        this.first = context;
        this.third = key;
    }

    public g_2(aa_2 owner, List list, InputEvent event) {
        this.taskId = 7;
        this.first = owner;
        this.third = list;
        this.second = event;
    }
}
