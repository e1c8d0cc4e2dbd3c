package androidx.room;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsSession;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.applovin.exoplayer2.c.h;
import com.applovin.exoplayer2.m.n_2;
import com.applovin.exoplayer2.v_2;
import com.applovin.impl.adview.l;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.download.center.goodtool.view.db.MarkDb;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.show.ShowModuleDecoratorTimeout;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.unity3d.services.core.properties.SdkProperties;

import config.ConfigInput;
import config.ConfigSource;
import configui.ConfigBinder;
import connection.ConnectionRequest;
import download.DownloadManager;
import download.StateListener;
import app.model3.TimedLabel;
import events.EventSender;
import analytics2.ImplicitEventGate;
import choice.ChoiceItem;
import ui.MarkResultCallback;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.List;

import collections.EmptyValues;

public final class a_2 implements Runnable {
    public final Object t;
    public final Object u;
    public final Object v;
    public final int n;

    public a_2(Object target, Object argument, Object extra, int selector) {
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
                QueryInterceptorDatabase.l((QueryInterceptorDatabase) t, (SupportSQLiteQuery) u,
                        (QueryInterceptorProgram) v);
                break;
            case 1:
                n_2.a_2.i((n_2.a_2) t, (v_2) u, (h) v);
                break;
            case 2:
                l.d((l) t, (List) u, (CustomTabsSession) v);
                break;
            case 3:
                com.applovin.impl.mediation.g_2.u((com.applovin.impl.mediation.g_2) t,
                        (com.applovin.impl.mediation.b.a_2) u, (Activity) v);
                break;
            case 4:
                com.applovin.impl.mediation.g_2.t((com.applovin.impl.mediation.g_2) t,
                        (MaxAdapterResponseParameters) u, (Activity) v);
                break;
            case 5:
                String url = (String) t;
                String method = (String) u;
                StateListener listener = (StateListener) v;
                File file = DownloadManager.downloadDir;
                final TimedLabel label = new TimedLabel();
                try {
                    ConnectionRequest request = downloader.DownloadEngine.getInstance().connectionFactory.create(url);
                    String requestMethod = strings.StringDecoder.decode("", "");
                    URLConnection connection = request.connection;
                    if (connection instanceof HttpURLConnection) {
                        ((HttpURLConnection) connection).setRequestMethod(requestMethod);
                    }
                    if (url != null && url.contains(strings.StringDecoder.decode("", ""))) {
                        request.addHeader(strings.StringDecoder.decode("", ""),
                                strings.StringDecoder.decode("", ""));
                    }
                    if (!TextUtils.isEmpty(method)) {
                        request.addHeader(strings.StringDecoder.decode("", ""), method);
                    }
                    request.execute();
                    String loadFrom = request.getResponseHeaderField(DownloadManager.DOWNLOAD_TIME);
                    if (!TextUtils.isEmpty(loadFrom)) {
                        label.timestamp = Long.parseLong(loadFrom);
                    }
                    loadFrom = request.getResponseHeaderField(DownloadManager.DOWNLOAD_LABEL_HEADER);
                    if (!TextUtils.isEmpty(loadFrom)) {
                        label.label = loadFrom;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                new Handler(Looper.getMainLooper()).post(new androidx.browser.trusted.e_2(14, listener, label));
                break;
            case 6:
                MarkDb aHeadItem = (MarkDb) t;
                ChoiceItem headItem = (ChoiceItem) u;
                MarkDb.Marker callback = (MarkDb.Marker) v;
                int result = MarkDb.START;
                aHeadItem.getClass();
                try {
                    aHeadItem.getMarkDao().insert(headItem);
                    if (callback != null) {
                        ((MarkResultCallback) callback).viewModel.toastMessage.postValue(2131952358);
                    }
                } catch (Throwable e) {
                    if (callback != null) {
                        ((MarkResultCallback) callback).viewModel.toastMessage.postValue(2131952357);
                    }
                }
                break;
            case 7:
                android.content.Context context = (android.content.Context) t;
                String str = (String) u;
                String identifier = (String) v;
                ImplicitEventGate implicitEventGate = ImplicitEventGate.INSTANCE;
                // The event is sent only once per identifier; the send time is kept in the preferences.
                if (!safety.SafeInvoker.isDisabled(ImplicitEventGate.class)) {
                    try {
                        runtime.Checks.checkNotNull(context, strings.StringDecoder.decode("", ""));
                        android.content.SharedPreferences sharedPreferences
                                = context.getSharedPreferences(str, 0);
                        str = runtime.Checks.concat(strings.StringDecoder.decode("", ""), identifier);
                        if (sharedPreferences.getLong(str, 0) == 0) {
                            EventSender eventSender = EventSender.INSTANCE;
                            if (!safety.SafeInvoker.isDisabled(EventSender.class)) {
                                try {
                                    runtime.Checks.checkNotNull(identifier, strings.StringDecoder.decode("", ""));
                                    EventSender.INSTANCE.send(EventSender.EventType.FIRST_LAUNCH, identifier,
                                            EmptyValues.INSTANCE);
                                } catch (Throwable th) {
                                    safety.SafeInvoker.report(EventSender.class, th);
                                }
                            }
                            android.content.SharedPreferences.Editor edit = sharedPreferences.edit();
                            edit.putLong(str, System.currentTimeMillis());
                            edit.apply();
                        }
                    } catch (Throwable th) {
                        safety.SafeInvoker.report(ImplicitEventGate.class, th);
                    }
                }
                break;
            case 8:
                DrmSessionEventListener.EventDispatcher.e((DrmSessionEventListener.EventDispatcher) t, (DrmSessionEventListener) u,
                        (Exception) v);
                break;
            case 9:
                VideoRendererEventListener.EventDispatcher.i((VideoRendererEventListener.EventDispatcher) t, (Format) u, (DecoderReuseEvaluation) v);
                break;
            case 10:
                ShowModuleDecoratorTimeout.a((ShowOperationState) t, (UnityAds.UnityAdsShowError) u, (String) v);
                break;
            case 11:
                SdkProperties.a((IUnityAdsInitializationListener) t, (UnityAds.UnityAdsInitializationError) u, (String) v);
                break;
            default:
                ConfigBinder.Task.dispatch((ConfigInput) t, (ConfigBinder) u, (ConfigSource.Entry) v);
                break;
        }
    }
}
