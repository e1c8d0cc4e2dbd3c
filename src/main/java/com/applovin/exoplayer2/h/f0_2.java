package com.applovin.exoplayer2.h;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.applovin.sdk.AppLovinUserService;
import com.download.center.goodtool.view.db.TabDatabase;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import errors.ErrorContext;
import executors.ExecutorHolder;
import executors.ScheduledTask;
import handlers.ResultHandler;
import data.history.HistoryEntry;
import intents.IntentHandlingService;
import intrinsics.Checks;
import processing.DeviceProcessing;
import results.Outcome;
import sdk.SdkCore;
import sdk.SdkException;
import sdk.UserSettings;
import shield.CrashShield;
import strings.Strings;
import tasks.IoExecutors;
import tracking.ActivityTracker;
import tracking.TrackingManager;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

public final class f0_2 implements Runnable {
    public final int n;
    public final Object t;
    public final Object u;
    public final Object v;

    @Override
    public final void run() {
        int n = this.n;
        com.facebook.internal.p_2 fetchedSettings = null;
        switch (n) {
            case 0:
                q_2.a_2.c((q_2.a_2) t, (q_2) this.u, (m_2) this.v);
                return;
            case 1:
                com.applovin.impl.mediation.g_2.o((com.applovin.impl.mediation.g_2) t,
                        (MaxAdapterResponseParameters) this.u, (Activity) this.v);
                return;
            case 2:
                com.applovin.impl.privacy.a.c_2.f((com.applovin.impl.privacy.a.c_2) t, (Activity) this.u,
                        (com.applovin.impl.privacy.a.c_2.b_2) this.v);
                return;
            case 3:
                com.applovin.impl.sdk.ae_2.c((com.applovin.impl.sdk.ae_2) t, (com.applovin.impl.sdk.network.i) this.u,
                        (AppLovinPostbackListener) this.v);
                return;
            case 4:
                com.applovin.impl.sdk.m_2.d((com.applovin.impl.sdk.m_2) t,
                        (AppLovinUserService.OnConsentDialogDismissListener) this.u, (Activity) this.v);
                return;
            case 5:
                com.applovin.impl.sdk.utils.l.s((AppLovinAdRewardListener) t, (AppLovinAd) this.u, (Map) this.v);
                return;
            case 6:
                {
                    TabDatabase database = (TabDatabase) t;
                    String text = (String) this.u;
                    TabDatabase.EmptyCallback callback = (TabDatabase.EmptyCallback) this.v;
                    int zero = TabDatabase.ZERO;
                    database.entryDao().delete();
                    HistoryEntry entry = new HistoryEntry();
                    if (!TextUtils.isEmpty(text)) {
                        entry.text = text;
                    }
                    entry.time = System.currentTimeMillis();
                    database.entryDao().insert(entry);
                    if (callback != null) {
                        new Handler(Looper.getMainLooper()).post(new androidx.appcompat.widget.j(callback, 21));
                    }
                    return;
                }
            case 7:
                {
                    Context context = (Context) t;
                    String settingsKey = (String) this.u;
                    String applicationId = (String) this.v;
                    com.facebook.internal.q_2 settingsManager = com.facebook.internal.q_2.a;
                    Checks.checkParameter(context, Strings.decode("", ""));
                    Checks.checkParameter(settingsKey, Strings.decode("", ""));
                    Checks.checkParameter(applicationId, Strings.decode("", ""));
                    SharedPreferences sharedPreferences = context.getSharedPreferences(com.facebook.internal.q_2.b, 0);
                    String cachedSettings = sharedPreferences.getString(settingsKey, null);
                    if (!com.facebook.internal.g0_2.B(cachedSettings)) {
                        if (cachedSettings == null) {
                            String message = Strings.decode("", "");
                            throw new IllegalStateException(message.toString());
                        }
                        JSONObject cachedJson;
                        try {
                            cachedJson = new JSONObject(cachedSettings);
                        } catch (JSONException e) {
                            com.facebook.internal.g0_2 utility = com.facebook.internal.g0_2.a;
                            Strings.decode("", "");
                            SdkCore sdkCore = SdkCore.INSTANCE;
                            cachedJson = null;
                        }
                        if (cachedJson != null) {
                            com.facebook.internal.q_2.a.getClass();
                            fetchedSettings = com.facebook.internal.q_2.d(applicationId, cachedJson);
                        }
                    }
                    com.facebook.internal.q_2.a.getClass();
                    JSONObject settingsJson = com.facebook.internal.q_2.a();
                    com.facebook.internal.q_2.d(applicationId, settingsJson);
                    sharedPreferences.edit().putString(settingsKey, settingsJson.toString()).apply();
                    if (fetchedSettings != null) {
                        String settingsValue = fetchedSettings.j;
                        if (!com.facebook.internal.q_2.x && settingsValue != null && settingsValue.length() > 0) {
                            com.facebook.internal.q_2.x = true;
                        }
                    }
                    com.facebook.internal.o gateKeeper = com.facebook.internal.o.a;
                    Strings.decode("", "");
                    com.facebook.internal.o.a.getClass();
                    JSONObject gateKeeperJson = com.facebook.internal.o.a();
                    Context gateKeeperContext = SdkCore.getContext();
                    String gateKeeperKey = String.format(com.facebook.internal.o.c, Arrays.copyOf(new Object[]{applicationId}, 1));
                    Checks.checkExpression(gateKeeperKey,
                            Strings.decode("",
                            ""));
                    gateKeeperContext.getSharedPreferences(com.facebook.internal.o.b, 0).edit().putString(gateKeeperKey, gateKeeperJson.toString())
                            .apply();
                    com.facebook.internal.o.d(applicationId, gateKeeperJson);
                    TrackingManager trackingManager = TrackingManager.INSTANCE;
                    Context trackingContext = SdkCore.getContext();
                    String sdkAppId = SdkCore.getApplicationId();
                    if (UserSettings.isAutoLogEnabled()) {
                        if (trackingContext instanceof Application) {
                            com.facebook.appevents.j.a_2 companion = com.facebook.appevents.j.b;
                            Application application = (Application) trackingContext;
                            companion.getClass();
                            Strings.decode("", "");
                            com.facebook.appevents.k.c.getClass();
                            Strings.decode("", "");
                            if (!SdkCore.isInitialized()) {
                                throw new SdkException(Strings.decode("",
                                        ""));
                            }
                            com.facebook.appevents.c_2 appEvents = com.facebook.appevents.c_2.a;
                            if (!com.facebook.appevents.c_2.e) {
                                if (com.facebook.appevents.k.b() == null) {
                                    com.facebook.appevents.k.a_2.d();
                                }
                                Executor executor = com.facebook.appevents.k.b();
                                if (executor == null) {
                                    String message = Strings.decode("",
                                            "");
                                    throw new IllegalStateException(message.toString());
                                }
                                executor.execute(new com.facebook.appevents.b_2(0));
                            }
                            com.facebook.appevents.t_2 eventsState = com.facebook.appevents.t_2.a;
                            if (!CrashShield.isCrashing(com.facebook.appevents.t_2.class)) {
                                try {
                                    if (!com.facebook.appevents.t_2.e.get()) {
                                        com.facebook.appevents.t_2.a.b();
                                    }
                                } catch (Throwable e) {
                                    CrashShield.handleThrowable(com.facebook.appevents.t_2.class, e);
                                }
                            }
                            SdkCore sdkCore = SdkCore.INSTANCE;
                            if (!CrashShield.isCrashing(SdkCore.class)) {
                                try {
                                    Strings.decode("", "");
                                    Strings.decode("", "");
                                    Context applicationContext = application.getApplicationContext();
                                    SdkCore.getExecutor().execute(new com.applovin.impl.sdk.utils.m0_2(applicationContext, sdkAppId, 1));
                                    com.facebook.internal.m_2 featureManager = com.facebook.internal.m_2.a;
                                    if (com.facebook.internal.m_2.c(com.facebook.internal.m_2.b_2.G) && DeviceProcessing.isEnabled()) {
                                        String preferencesName = SdkCore.preferencesName;
                                        if (!CrashShield.isCrashing(DeviceProcessing.class)) {
                                            try {
                                                Context processingContext = SdkCore.getContext();
                                                if (preferencesName != null) {
                                                    SdkCore.getExecutor().execute(new androidx.room.a_2(processingContext, preferencesName, sdkAppId, 7));
                                                }
                                            } catch (Throwable e) {
                                                CrashShield.handleThrowable(DeviceProcessing.class, e);
                                            }
                                        }
                                    }
                                } catch (Throwable e) {
                                    CrashShield.handleThrowable(SdkCore.class, e);
                                }
                            }
                            ActivityTracker.startTracking(application, sdkAppId);
                        } else {
                            Strings.decode("",
                                    "");
                        }
                    }
                    com.facebook.internal.q_2.v.set(com.facebook.internal.q_2.u.containsKey(applicationId)
                            ? com.facebook.internal.q_2.a_2.u : com.facebook.internal.q_2.a_2.v);
                    com.facebook.internal.q_2.a.e();
                    return;
                }
            case 8:
                {
                    com.facebook.login.b_2 handler = (com.facebook.login.b_2) t;
                    com.facebook.login.p_2.d_2 request = (com.facebook.login.p_2.d_2) this.u;
                    Bundle values = (Bundle) this.v;
                    String tag = com.facebook.login.b_2.D;
                    Checks.checkParameter(handler, Strings.decode("", ""));
                    Checks.checkParameter(request, Strings.decode("", ""));
                    Checks.checkParameter(values, Strings.decode("", ""));
                    try {
                        handler.F(values, request);
                        handler.L(request, values, null);
                    } catch (SdkException error) {
                        handler.L(request, null, error);
                    }
                    return;
                }
            case 9:
                {
                    ExecutorHolder holder = (ExecutorHolder) t;
                    Runnable runnable = (Runnable) this.u;
                    ScheduledTask.Completer completer = (ScheduledTask.Completer) this.v;
                    holder.executor.execute(new androidx.lifecycle.b_2(29, completer, runnable));
                    return;
                }
            case 10:
                {
                    Callable callable = (Callable) t;
                    Executor executor = (Executor) this.u;
                    TaskCompletionSource source = (TaskCompletionSource) this.v;
                    ExecutorService executorService = IoExecutors.executorService;
                    try {
                        ((Task) callable.call()).continueWith(executor, new androidx.constraintlayout.core.state.a_2(source, 15));
                    } catch (Exception e) {
                        source.setException(e);
                    }
                    return;
                }
            case 11:
                {
                    IntentHandlingService service = (IntentHandlingService) t;
                    Intent intent = (Intent) this.u;
                    TaskCompletionSource source = (TaskCompletionSource) this.v;
                    int instanceCount = IntentHandlingService.instanceCount;
                    service.getClass();
                    try {
                        service.handleIntent(intent);
                    } finally {
                        source.setResult(null);
                    }
                    return;
                }
            default:
                ResultHandler.ErrorHandler.handle((ResultHandler) t, (ErrorContext) this.u, (Outcome) this.v);
                return;
        }
    }

    public f0_2(Object first, Object second, Object third, int id) {
        n = id;
        t = first;
        u = second;
        v = third;
    }
}
