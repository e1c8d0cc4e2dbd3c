package androidx.room;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.StrictMode;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.background.greedy.TimeLimiter;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import app.main.DelayedTask;

import executors.DelegatingFuture;
import executors.ThreadConfig;

import com.applovin.impl.sdk.ad_2;
import com.applovin.impl.sdk.ae_2;
import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.p_2;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.applovin.sdk.AppLovinSdk;
import com.download.center.goodtool.ad.callback.ListenerImpl.AttachStateListener;
import com.download.center.goodtool.view.db.DownloadFileDb;
import com.download.center.goodtool.view.db.MarkDb;
import com.facebook.appevents.t_2;
import com.facebook.appevents.s_2;
import com.facebook.appevents.h;
import com.facebook.appevents.j;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdInteractionListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.UnityAdsSDK;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.vungle.ads.b_2;

import util.Checks;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import collections.CollectionUtils2;

import app.browse.BrowserViewModel;

import scope.ScopeHolder;

import helpers.TaskHelper;

import app.task.AdAdapter;

import app.core.AppEventStore;

import app.main.MainViewModel;

import choice.ChoiceItem;

import data.history.HistoryEntry;

import model.Setting;

import tasks.TabLoader;

import strings.StringDecoder;

import app.dao.DownloadInfo;

import results.ResultHolder;

import safety.SafeInvoker;

import retry.RetryQueue;

import timing.TimerHolder;

import registry.ListenerRegistry;

import provider.FutureValue;

import intents.IntentHandler;

// Runs one of several deferred actions, chosen by taskId, on target and arg.
public final class f_2 implements Runnable {
    public final int taskId;
    public final Object target;
    public final Object arg;

    public f_2(int taskId, Object target, Object arg) {
        this.taskId = taskId;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        boolean allMatch = false;
        int id = this.taskId;
        //noinspection SwitchIntDef
        switch (id) {
            case 0: {
                QueryInterceptorDatabase.m((QueryInterceptorDatabase)this.target, (String)this.arg);
                return;
            }
            case 1: {
                TimeLimiter.a((TimeLimiter)this.target, (StartStopToken)this.arg);
                return;
            }
            case 2: {
                ConstraintTrackingWorker.b((ConstraintTrackingWorker)this.target, (ResultHolder)this.arg);
                return;
            }
            case 3: {
                com.applovin.exoplayer2.b.g_2.a_2.a((com.applovin.exoplayer2.b.g_2.a_2)this.target, (Exception)this.arg);
                return;
            }
            case 4: {
                ad_2.b((ad_2)this.target, (WeakReference)this.arg);
                return;
            }
            case 5: {
                ae_2.a((ae_2)this.target, (WebView)this.arg);
                return;
            }
            case 6: {
                n_2.a((n_2)this.target, (AppLovinSdk.SdkInitializationListener)this.arg);
                return;
            }
            case 7: {
                p_2.a((p_2)this.target, (AppLovinBidTokenCollectionListener)this.arg);
                return;
            }
            case 8: {
                AdAdapter aDAdapter = (AdAdapter)this.arg;
                View view = (View)this.target;
                if (!ViewCompat.isAttachedToWindow(view)) {
                    aDAdapter.onViewDetached();
                    return;
                }
                view.addOnAttachStateChangeListener(new AttachStateListener(view, aDAdapter));
                return;
            }
            case 9: {
                TabLoader tabLoader = (TabLoader)this.target;
                List<HistoryEntry> entries = (List<HistoryEntry>)this.arg;
                DelayedTask delayedTask = (DelayedTask)tabLoader;
                if (entries != null && !entries.isEmpty()) {
                    // Set only when every entry carries the expected name.
                    allMatch = true;
                    for (HistoryEntry entry : entries) {
                        if (StringDecoder.decode("", "").equals(entry.name)) continue;
                        allMatch = false;
                        break;
                    }
                    if (allMatch) {
                        ((MainViewModel)delayedTask.activity.viewModel).launchSetting.postValue(new Setting(true, null));
                        return;
                    }
                    ((MainViewModel)delayedTask.activity.viewModel).mismatchFound.postValue(Boolean.TRUE);
                    return;
                }
                ((MainViewModel)delayedTask.activity.viewModel).launchSetting.postValue(new Setting(true, null));
                return;
            }
            case 10: {
                BrowserViewModel browserViewModel = (BrowserViewModel)this.target;
                CharSequence charSequence = (CharSequence)this.arg;
                browserViewModel.inputText.postValue(BrowserViewModel.toSearchUrl(charSequence));
                return;
            }
            case 11: {
                DownloadFileDb downloadFileDb = (DownloadFileDb)this.target;
                DownloadInfo downloadInfo = (DownloadInfo)this.arg;
                String string = DownloadFileDb.dbPath;
                downloadFileDb.downloadDao().save(downloadInfo);
                return;
            }
            case 12: {
                MarkDb markDb = (MarkDb)this.target;
                ChoiceItem choiceItem = (ChoiceItem)this.arg;
                int start = MarkDb.START;
                markDb.getMarkDao().update(choiceItem);
                return;
            }
            case 13: {
                com.facebook.appevents.a_2 pair = (com.facebook.appevents.a_2)this.target;
                com.facebook.appevents.d_2 event = (com.facebook.appevents.d_2)this.arg;
                String string = h.a;
                if (SafeInvoker.isDisabled(h.class)) return;
                try {
                    Checks.checkNotNull(pair, StringDecoder.decode("", ""));
                    Checks.checkNotNull(event, StringDecoder.decode("", ""));
                    AppEventStore store = h.c;
                    synchronized (store) {
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        s_2 session = store.getOrCreateSession(pair);
                        if (session != null) {
                            session.a(event);
                        }
                    }
                    j.b.getClass();
                    com.facebook.appevents.k.c.getClass();
                    if (com.facebook.appevents.k.a_2.b() != j.b_2.t && h.c.eventCount() > h.b) {
                        h.d(com.facebook.appevents.n_2.u);
                        return;
                    }
                    if (h.e != null) return;
                    h.e = h.d.schedule(h.f, 15L, TimeUnit.SECONDS);
                    return;
                }
                catch (Throwable throwable) {
                    SafeInvoker.handleThrowable(h.class, throwable);
                }
                return;
            }
            case 14: {
                String string = (String)this.arg;
                String string2 = (String)this.target;
                t_2 appEventPrefs = t_2.a;
                if (SafeInvoker.isDisabled(t_2.class)) return;
                try {
                    Checks.checkNotNull(string, StringDecoder.decode("", ""));
                    Checks.checkNotNull(string2, StringDecoder.decode("", ""));
                    if (!t_2.e.get()) {
                        t_2.a.b();
                    }
                    SharedPreferences preferences = t_2.d;
                    if (preferences == null) {
                        Checks.throwUninitialized(StringDecoder.decode("", ""));
                        throw null;
                    }
                    preferences.edit().putString(string, string2).apply();
                    return;
                }
                catch (Throwable throwable) {
                    SafeInvoker.handleThrowable(t_2.class, throwable);
                }
                return;
            }
            case 15: {
                Integer code = (Integer)this.target;
                List list = (List)this.arg;
                Checks.checkNotNull(list, StringDecoder.decode("", ""));
                if (!CollectionUtils2.contains(RetryQueue.ignoredCodes, code)) {
                    RetryQueue.kind.getClass();
                    StringDecoder.decode("", "");
                    if (!CollectionUtils2.contains(RetryQueue.retryCodes, code)) return;
                    if (RetryQueue.retryCount >= 5) {
                        RetryQueue.pending().clear();
                        RetryQueue.retryCount = 0;
                        return;
                    }
                    RetryQueue.pending().addAll(0, list);
                    ++RetryQueue.retryCount;
                    return;
                }
                return;
            }
            case 16: {
                TimerHolder timerHolder = (TimerHolder)this.target;
                TimerTask timerTask = (TimerTask)this.arg;
                TimerHolder.Companion companion = TimerHolder.companion;
                if (SafeInvoker.isDisabled(TimerHolder.class)) return;
                try {
                    Checks.checkNotNull(timerHolder, StringDecoder.decode("", ""));
                    Checks.checkNotNull(timerTask, StringDecoder.decode("", ""));
                    try {
                        Timer timer = timerHolder.timer;
                        if (timer != null) {
                            timer.cancel();
                        }
                        timerHolder.scheduledTask = null;
                        Timer newTimer = new Timer();
                        newTimer.scheduleAtFixedRate(timerTask, 0L, 1000L);
                        timerHolder.timer = newTimer;
                        return;
                    }
                    catch (Exception exception) {
                        StringDecoder.decode("", "");
                    }
                    return;
                }
                catch (Throwable throwable) {
                    SafeInvoker.handleThrowable(TimerHolder.class, throwable);
                }
                return;
            }
            case 17: {
                AudioRendererEventListener.EventDispatcher.c((AudioRendererEventListener.EventDispatcher)this.target, (Exception)this.arg);
                return;
            }
            case 18: {
                VideoRendererEventListener.EventDispatcher.d((VideoRendererEventListener.EventDispatcher)this.target, (DecoderCounters)this.arg);
                return;
            }
            case 19: {
                VideoRendererEventListener.EventDispatcher.c((VideoRendererEventListener.EventDispatcher)this.target, (Exception)this.arg);
                return;
            }
            case 20: {
                ListenerRegistry listenerRegistry = (ListenerRegistry)this.target;
                FutureValue futureValue = (FutureValue)this.arg;
                synchronized (listenerRegistry) {
                    if (listenerRegistry.values == null) {
                        listenerRegistry.pendingProviders.add(futureValue);
                        return;
                    }
                    listenerRegistry.values.add(futureValue.get());
                    return;
                }
            }
            case 21: {
                ThreadConfig threadConfig = (ThreadConfig)this.target;
                Runnable runnable = (Runnable)this.arg;
                android.os.Process.setThreadPriority(threadConfig.priority);
                StrictMode.ThreadPolicy threadPolicy = threadConfig.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            }
            case 22: {
                Runnable runnable = (Runnable)this.target;
                DelegatingFuture.FutureAdapter futureAdapter = (DelegatingFuture.FutureAdapter)this.arg;
                try {
                    runnable.run();
                    return;
                }
                catch (Exception exception) {
                    futureAdapter.owner.setException(exception);
                    throw exception;
                }
            }
            case 23: {
                IntentHandler intentHandler = (IntentHandler)this.target;
                Intent intent = (Intent)this.arg;
                intentHandler.getClass();
                IntentHandler.handleIntent(intent);
                return;
            }
            case 24: {
                LevelPlayNativeAd levelPlayNativeAd = (LevelPlayNativeAd)this.target;
                AdInfo adInfo = (AdInfo)this.arg;
                Checks.checkNotNull(levelPlayNativeAd, StringDecoder.decode("", ""));
                NativeAdInteractionListener nativeAdInteractionListener = levelPlayNativeAd.c;
                if (nativeAdInteractionListener == null) return;
                nativeAdInteractionListener.onAdClicked(levelPlayNativeAd, adInfo);
                return;
            }
            case 25: {
                UnityAdsSDK.a((IUnityAdsTokenListener)this.target, (String)this.arg);
                return;
            }
            case 26: {
                ShowOperationState.a((ShowOperationState)this.target, (UnityAds.UnityAdsShowCompletionState)this.arg);
                return;
            }
            case 27: {
                b_2.c.a((ImageView)this.target, (Bitmap)this.arg);
                return;
            }
        }
        TaskHelper.start((ScopeHolder)this.target, (TaskHelper)this.arg);
    }

    public f_2(String key, String value) {
        this.taskId = 14;
        this.arg = key;
        this.target = value;
    }
}
