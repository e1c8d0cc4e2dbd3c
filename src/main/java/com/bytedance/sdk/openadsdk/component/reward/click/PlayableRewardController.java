/*
 * Runs a playable ad inside a reward screen. It drives a once-per-second countdown, shows and
 * hides a loading overlay, reports loading and display events, and bridges the playable page to a
 * JS host. A shared RewardContext supplies the activity, the ad, the top bar, the mute manager,
 * the helpers, and a second handler that this class posts to. The class's own Handler sends
 * message 900 to countdown ticks, which repost themselves with arg1 one lower, and message 800 to
 * a loading report. init must run before closePlayable, setupWebView and the other methods that
 * use webController, and release tears everything down only on its first call.
 */
package com.bytedance.sdk.openadsdk.component.reward.click;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.component.bridge.InvokeParams;
import com.bytedance.sdk.component.bridge.JsBridge;
import com.bytedance.sdk.component.bridge.SyncMethod;
import com.bytedance.sdk.component.utils.HomeWatcherReceiver;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.audio.AudioListener;
import com.bytedance.sdk.openadsdk.audio.CompletionCallback;
import com.bytedance.sdk.openadsdk.audio.PlayableListener;
import com.bytedance.sdk.openadsdk.bridge2.ApiBridge;
import com.bytedance.sdk.openadsdk.bridge2.BridgeHost;
import com.bytedance.sdk.openadsdk.bridge2.BridgeLogger;
import com.bytedance.sdk.openadsdk.bridge2.JsEventHandler;
import com.bytedance.sdk.openadsdk.bridge2.PlayableStyle;
import com.bytedance.sdk.openadsdk.common.CommonInfo;
import com.bytedance.sdk.openadsdk.core.AdSdkConfig;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.click.AdUnitDetailAdapter;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdTypeChecker;
import com.bytedance.sdk.openadsdk.core.widget.PlayableLoadingView;
import com.bytedance.sdk.openadsdk.core.widget.webview.WebChromeClientImpl;
import com.bytedance.sdk.openadsdk.core.widget.webview.AdWebViewClient;
import com.bytedance.sdk.openadsdk.log.AdStatsManager;
import com.bytedance.sdk.openadsdk.log.LogStatsCallback;
import com.bytedance.sdk.openadsdk.log.stats.LogStats;
import com.bytedance.sdk.openadsdk.log.stats.ReportParams;
import com.bytedance.sdk.openadsdk.report.AdEventReporter;
import com.bytedance.sdk.openadsdk.utils.DeviceUtils;
import com.bytedance.sdk.openadsdk.utils.ResourceIds;
import com.bytedance.sdk.openadsdk.utils.ScreenUtils;

import strings.StringDecoder;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PlayableRewardController 管理 playable 相关
 */
public class PlayableRewardController implements Handler.Callback, AudioListener {

    /**
     * Installed by setupPlayableBridge only when AdSdkConfig reports debug mode. It routes bridge
     * logs to Logger2, and errors go out at info level together with their throwable.
     */
    private static final BridgeLogger.LogListener LOG_LISTENER = new BridgeLogger.LogListener() {
        @Override
        public void log(String tag, String msg) {
            Logger2.debug(tag, msg);
        }

        @Override
        public void logError(String tag, String msg, Throwable throwable) {
            Logger2.info(tag, msg, throwable);
        }
    };

    private final RewardContext params;

    private final Activity activity;

    private final String requestId;

    /**
     * Shared by initPlayable and closePlayable through getAndSet, so whichever call comes first
     * continues and every later call to either method stops at its check.
     */
    public final AtomicBoolean showOnce = new AtomicBoolean(false);

    /**
     * Built with this as its callback, so every message posted here is handled by handleMessage on
     * the Looper of the thread that constructed the controller.
     */
    private final Handler handler = new Handler(this);

    public boolean backPressed = false;
    public boolean homeWatchFlag = false;
    /**
     * Set once by startPlayback, and zero means playback has not started. reportPageTime and
     * addDuration subtract it from the current time to get elapsed milliseconds.
     */
    public long startTime = 0;
    /**
     * Remaining seconds stored by setRemainingSeconds or setNextRemainingSeconds and read back by
     * getCurrentProgress when scheduleProgressUpdate restarts the countdown.
     */
    public int mDuration = 0;
    /**
     * The ad's reward duration, loaded by updateProgressInfo; getFinalProgress hands it to
     * startPlayback as the first countdown value.
     */
    public int totalDuration = 0;
    /**
     * Skip duration from settings, used by calculateSkipTime.
     */
    public int maxDuration = 0;

    @NonNull
    private final AdModel adModel;
    private LandingPageController webController;
    private PlayableLoadingView loadingView;

    /**
     * Null until setupPlayableBridge creates a host, and every forwarding method checks for null
     * before using it.
     */
    private BridgeHost playableWebView;

    private boolean initialized = false;

    /**
     * Set to true in initPlayable once the playable page is shown; the countdown and sendJsEvent
     * read it through isPlayed.
     */
    private volatile boolean playableShown = false;
    private int orientation = 1;
    private HomeWatcherReceiver homeWatcher;
    /**
     * Set by reportLoadingEvent(5). Once it is true, a countdown that reaches zero no longer marks
     * countdownFinished.
     */
    private boolean homeKeyPressed;
    private boolean countdownFinished;
    /**
     * Gates every 900 tick. Ticks that arrive while it is false return without reposting, which
     * ends the chain.
     */
    private volatile boolean countdownEnabled;

    private boolean released;
    /**
     * Starts true and is cleared by any error the page client receives; nothing here sets it back.
     * onPageFinished reports only while it is still true.
     */
    private boolean pageLoaded = true;

    /**
     * onPlayStart replaces any pending 800 report with an immediate one carrying code 1. For
     * example, the timeout message that init queued with arg1 2 is removed, and code 1 is reported
     * instead.
     */
    private final PlayableListener playableListener = new PlayableListener() {
        @Override
        public void onPlayStart() {
            if (PlayableRewardController.this.params.activity.isFinishing()) {
                return;
            }

            if (!PlayableRewardController.this.params.ad.hasPlayableLoading()
                    || !AdTypeChecker.isLoadingReportEnabled(PlayableRewardController.this.params.ad)) {
                return;
            }

            PlayableRewardController.this.handler.removeMessages(800);
            PlayableRewardController.this.handler.sendMessage(
                    PlayableRewardController.obtainLoadingMessage(1, 0)
            );
        }

        @Override
        public void onPlayEnd() {

        }

        @Override
        public void onPlayProgress(int playedDuration) {

        }
    };


    /**
     * Caches the activity and the ad from the context, and keeps the slot id as the request id for
     * event reports.
     */
    public PlayableRewardController(RewardContext params) {
        this.params = params;
        this.activity = params.activity;
        this.requestId = params.slotId;
        this.adModel = params.ad;
    }

    /**
     * Compares the ROM info first by hash code and then by equals against a decoded constant, so a
     * matching hash alone never picks a style. Any value that does not pass both checks falls
     * through to OTHER.
     */
    @NonNull
    private static PlayableStyle getPlayableStyle() {
        String mRomInfo = CommonInfo.getRomInfo();
        // Dispatch on the hash code first, then confirm with equals
        int hashCode = mRomInfo.hashCode();
        int index = -1;
        if (hashCode == 1653) {
            if (mRomInfo.equals(StringDecoder.decode("", ""))) {
                index = 0;
            }
        } else if (hashCode == 1684) {
            if (mRomInfo.equals(StringDecoder.decode("", ""))) {
                index = 1;
            }
        } else if (hashCode == 1715) {
            if (mRomInfo.equals(StringDecoder.decode("", ""))) {
                index = 2;
            }
        } else if (hashCode == 1746) {
            if (mRomInfo.equals(StringDecoder.decode("", ""))) {
                index = 3;
            }
        } else if (hashCode == 3649301) {
            if (mRomInfo.equals(StringDecoder.decode("", ""))) {
                index = 4;
            }
        }
        switch (index) {
            case 0:
                return PlayableStyle.FIRST;
            case 1:
                return PlayableStyle.SECOND;
            case 2:
                return PlayableStyle.THIRD;
            case 3:
                return PlayableStyle.FOURTH;
            case 4:
                return PlayableStyle.FIFTH;
            default:
                return PlayableStyle.OTHER;
        }
    }

    /**
     * Shows the overlay only when the ad has playable loading and loading is enabled, otherwise
     * hides it. init relies on the returned flag to decide whether to schedule the loading
     * timeout.
     */
    private boolean updateLoadingView() {
        if (loadingView == null) {
            return false;
        }

        if (adModel.hasPlayableLoading() && AdTypeChecker.isPlayableLoadingEnabled(adModel)) {
            loadingView.show();
            return true;
        } else {
            loadingView.hide();
            return false;
        }
    }

    /**
     * Starts from the loading URL in settings. Query fields are appended only when that URL is
     * non-empty and the ad has app info; otherwise the base is returned unchanged, and
     * setupWebView treats an empty result as nothing to load.
     */
    private String buildWebUrl() {
        String url = AppContext.getSettings().getPlayableLoadingUrl();

        Logger2.info(StringDecoder.decode("",
                ""),
                StringDecoder.decode("", "") + url);

        if (!TextUtils.isEmpty(url) && adModel.getAppInfo() != null) {
            String appName = adModel.getAppInfo().getAppName();
            double score = adModel.getAppInfo().getScore();
            int commentCount = adModel.getAppInfo().getCommentCount();
            // Defaults to empty so that an ad without an icon yields an empty value rather than
            // passing null to URLEncoder.
            String iconUrl = "";
            if (adModel.getIcon() != null && !TextUtils.isEmpty(adModel.getIcon().getUrl())) {
                iconUrl = adModel.getIcon().getUrl();
            }
            String adId = adModel.getAdId();
            String downloadUrl = adModel.getAppInfo().getDownloadUrl();
            String packageName = adModel.getAppInfo().getPackageName();
            String displayName = adModel.getAppInfo().getAppName();
            String title = adModel.getTitle();
            // Text fields are URL-encoded, while the score, the comment count and the literal true
            // are appended as plain text. One token depends on whether orientation equals 1.
            url = url + StringDecoder.decode("", ""
            ) + (StringDecoder.decode("", "")
                    + URLEncoder.encode(appName)
                    + StringDecoder.decode("", "")
                    + score + StringDecoder.decode("", "")
                    + commentCount + StringDecoder.decode("", "")
                    + URLEncoder.encode(iconUrl)
                    + StringDecoder.decode("", "")
                    + true + StringDecoder.decode("", "")
                    + URLEncoder.encode(adId) + StringDecoder.decode("", "")
                    + URLEncoder.encode(downloadUrl) + StringDecoder.decode("", "")
                    + URLEncoder.encode(packageName) + StringDecoder.decode("", "")
                    + URLEncoder.encode(displayName)
                    + StringDecoder.decode("", "")
                    + StringDecoder.decode(orientation == 1 ? "" : "", "")
                    + StringDecoder.decode("", "")
                    + URLEncoder.encode(title));

            Logger2.info(StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + url);
        }

        return url;
    }

    /**
     * Only the first call does anything, because startTime then becomes non-zero. It posts the
     * first tick with arg1 set to totalDuration and then enables the countdown; a tick handled
     * while the flag is still false is dropped without reposting.
     */
    public void startPlayback() {
        if (startTime > 0) {
            return;
        }
        startTime = System.currentTimeMillis();
        Handler handler = this.handler;
        handler.sendMessage(handler.obtainMessage(900, getFinalProgress(), 0));
        setCountdownEnabled(true);
    }

    public void initPlayable() {
        // When the overlay is still showing for a playable-only ad, the reward widget is attached
        // before the overlay is hidden.
        if (AdTypeChecker.isPlayableOnly(adModel) && this.loadingView != null && this.loadingView.isShown()) {
            this.params.layoutManager.attach(this.params.rewardWidget);
        }
        if (loadingView != null) {
            loadingView.hide();
        }

        // Hiding the overlay above happens on every call, but only the first call across
        // initPlayable and closePlayable gets past this point.
        if (showOnce.getAndSet(true)) return;

        if (!AdTypeChecker.isPlayable(adModel)) {
            return;
        }

        if (!AdTypeChecker.isPlayableInteractive(adModel)) {
            return;
        }

        // Returns if the page has not loaded successfully. showOnce is already set by then, so
        // later calls will not try again.
        LandingPageController landingPage = this.params.interactionHelper;
        if (landingPage == null || !landingPage.isLoadSuccess()) {
            return;
        }

        // Loads the reward and skip durations, starts the countdown and tells the activity that
        // the playable is showing, but only when playable loading is enabled.
        if (AdTypeChecker.isPlayableLoadingEnabled(this.params.ad)) {
            RewardContext rewardContext = this.params;
            updateProgressInfo(rewardContext.slotType, rewardContext.ad,
                    rewardContext.activity.isFullScreen());
            startPlayback();
            this.params.activity.onPlayableShow();
        }

        // Hides the video, shows the page web view and mutes both the top bar and the context, so
        // the playable takes over the screen silently.
        this.params.layoutManager.setVideoVisible(false);
        this.params.interactionHelper.showPageWebView();
        playableShown = true;
        this.params.topBar.setSoundVisible(false);
        this.params.muteManager.setMuted(true);
        this.params.muted = true;



        // Builds the extras for the show event. The live page URL takes priority over the URL
        // configured in the ad, and a JSONException leaves a partly filled object that is still
        // reported.
        JSONObject extraObjfix = new JSONObject();
        try {
            extraObjfix.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));

            extraObjfix.put(StringDecoder.decode("", ""), System.currentTimeMillis());
            String fixUrl = AdTypeChecker.getPlayableUrl(adModel);
            String url = this.params.interactionHelper.getPageUrl();
            if (!TextUtils.isEmpty(url)) {
                fixUrl = url;
            }
            extraObjfix.put(StringDecoder.decode("", ""), fixUrl);
            extraObjfix.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            extraObjfix.put(StringDecoder.decode("", ""), getPlayableStyle());
            extraObjfix.put(StringDecoder.decode("", ""), 2);
        } catch (JSONException e) {
            //no-op
        }
        AdEventReporter.reportWithJson(adModel, this.requestId,
                StringDecoder.decode("", ""), extraObjfix);


        // For a playable-only ad, stops this controller's countdown and hides it. On the context
        // handler it removes message 1 and posts 600 one second later.
        if (AdTypeChecker.isPlayableOnly(adModel)) {
            handler.removeMessages(900);
            this.params.topBar.setCountdownVisible(false);

            final Handler handler1 = this.params.handler;
            if (handler1 != null) {
                handler1.removeMessages(1);
                handler1.sendEmptyMessageDelayed(600, 1000);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msgfix) {
        // Countdown tick. For example, with totalDuration 30 the ticks show 30, 29, and so on, one
        // second apart. Each tick reposts itself with arg1 one lower until arg1 reaches 0.
        if (msgfix.what == 900) {
            if (!countdownEnabled || !AdTypeChecker.isPlayableLoadingEnabled(this.params.ad)) {
                return true;
            }

            int msgDuration = msgfix.arg1;
            if (msgDuration > 0) {
                this.params.topBar.setCountdownVisible(true);
                // A remaining skip time equal to the count shows only the number. A positive but
                // different value adds a formatted skip label. Zero or less either ends the
                // countdown, if the playable is shown, or shows a skip label and the skip button.
                int du = this.params.rewardHelper.getSkipRemaining(msgDuration);
                if (du == msgDuration) {
                    this.params.topBar.setCountdown(String.valueOf(msgDuration), null);
                } else if (du > 0) {
                    this.params.topBar.setCountdown(String.valueOf(msgDuration), String.format(ResourceUtils.getString(this.params.activity.getApplicationContext(), StringDecoder.decode("", "")), du));
                } else {
                    if (isPlayed()) {
                        this.params.countdownDone.set(true);
                        this.params.rewardWidget.onCountdownEnd();
                    } else {
                        this.params.topBar.setCountdown(String.valueOf(msgDuration), ResourceUtils.getString(this.params.activity.getApplicationContext(), StringDecoder.decode("", "")));
                        this.params.topBar.setSkipVisible(true);
                    }
                }

                // The repost happens in all three branches above, so ticks continue after
                // onCountdownEnd until arg1 reaches zero. Each tick's value is also recorded by
                // the reward helper.
                Message msg = Message.obtain();
                msg.what = 900;
                msg.arg1 = msgDuration - 1;
                handler.sendMessageDelayed(msg, 1000);
                this.params.rewardHelper.recordCountdown(msgDuration);
            } else {
                if (AdTypeChecker.needsClickToClose(adModel)) {
                    if (AdTypeChecker.isPlayableInteractive(adModel) && this.params.rewardHelper.isRewarded()) {
                        this.params.topBar.setCountdownVisible(false);
                        this.params.countdownDone.set(true);
                        this.params.rewardWidget.onCountdownEnd();
                    } else {
                        this.params.topBar.showCloseButton();
                        this.params.topBar.setSkipVisible(true);
                    }
                } else {
                    this.params.topBar.setCountdownVisible(false);
                    this.params.countdownDone.set(true);
                    this.params.rewardWidget.onCountdownEnd();
                }

                if (!homeKeyPressed) {
                    countdownFinished = true;
                }
            }

            // The activity is notified on every tick that passes the gate, including the final
            // one.
            this.params.activity.onCountdownTick();
        } else if (msgfix.what == 800) {
            if (null != loadingView && loadingView.hasReported()) {
                return true;
            }

            JSONObject jsonObjectfix = new JSONObject();
            long createTimefix = 0;
            try {
                jsonObjectfix.put(StringDecoder.decode("", ""), msgfix.arg1);

                // arg2 is written only when non-zero. It comes from obtainLoadingMessage for code
                // 3, or from the timeout that init queues.
                if (msgfix.arg2 != 0) {
                    jsonObjectfix.put(StringDecoder.decode("", ""), msgfix.arg2);
                }

                String urlfix = AdTypeChecker.getPlayableUrl(adModel);
                LandingPageController landingPagefix = this.params.interactionHelper;
                if (landingPagefix != null) {
                    String url = landingPagefix.getPageUrl();
                    if (!TextUtils.isEmpty(url)) {
                        urlfix = url;
                    }
                }

                jsonObjectfix.put(StringDecoder.decode("", ""), urlfix);

                // The overlay's display time is written into the JSON and is also passed as the
                // report's value. It stays 0 when there is no overlay.
                if (null != loadingView) {
                    createTimefix = loadingView.getDisplayDuration();
                }
                jsonObjectfix.put(StringDecoder.decode("", ""), createTimefix);
            } catch (JSONException e) {
                Logger2.info(StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""), e);
            }
            AdEventReporter.reportWithValue(this.params.ad, this.params.activity.tag,
                    StringDecoder.decode("", ""), jsonObjectfix, createTimefix);
            // Removes any other queued report, so for example an earlier code-1 report stops the
            // init timeout from firing a second one.
            handler.removeMessages(800);

            if (!activity.isFinishing()) {
                this.params.rewardHelper.onLoadingReported();
            }
        }
        return true;
    }

    /**
     * 用于控制浮层的展示时机
     */
    public void resumeLoading() {
        // Does nothing if the overlay is already visible. Otherwise it shows the overlay with the
        // page web view's current progress, or 0 when there is no page view.
        if (loadingView != null && loadingView.isShown()) {
            return;
        }

        if (loadingView != null) {
            loadingView.show();
            int it = this.params.interactionHelper.getPageWebView() != null
                    ? this.params.interactionHelper.getPageWebView().getProgress() : 0;
            loadingView.setProgress(it);
        }

        // The bridge host is told that the overlay appeared even when there is no overlay view.
        if (playableWebView != null) {
            playableWebView.onLoadingShow();
        }
    }

    /**
     * Resumes the host but marks it viewable only when the page web view is actually visible on
     * screen.
     */
    public void resumePlayable() {
        if (null != playableWebView) {
            playableWebView.resume();
            if (ScreenUtils.isViewVisible(this.params.interactionHelper.getPageWebView())) {
                playableWebView.setViewable(true);
            }
        }
    }

    /**
     * Also removes pending ticks, so the countdown stops until scheduleProgressUpdate posts a new
     * one from mDuration.
     */
    public void pausePlayable() {
        if (playableWebView != null) {
            playableWebView.pause();
            playableWebView.setViewable(false);
        }
        handler.removeMessages(900);
    }

    public void cancelTimers() {
        handler.removeMessages(900);
        handler.removeMessages(600);
    }

    /**
     * Runs only once. It captures the interaction helper as webController, along with the
     * orientation, and looks up the overlay.
     */
    public void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        RewardContext rewardContext = this.params;
        webController = rewardContext.interactionHelper;
        orientation = rewardContext.orientation;
        initLoadingView();
        if (AdTypeChecker.isPlayable(adModel)) {
            // Only playable ads subscribe to audio changes; release removes the subscription.
            DeviceUtils.AudioInfoReceiver.addListener(this);
        }
        // Queues a timeout report with code 2 after the configured number of seconds, for example
        // 10 seconds gives 10000 ms. The 1000L keeps the multiplication in long arithmetic.
        if (updateLoadingView() && AdTypeChecker.isPlayableLoadingEnabled(adModel)
                && AdTypeChecker.isLoadingReportEnabled(adModel)) {
            Handler handler = this.handler;
            handler.sendMessageDelayed(handler.obtainMessage(800, 2, AdTypeChecker.toReportCode(2)),
                    AdTypeChecker.getLoadingTimeoutSeconds(adModel) * 1000L);
        }
    }

    /**
     * Shares showOnce with initPlayable, so once the playable has been shown this does nothing,
     * and the reverse holds too. It needs init to have set webController.
     */
    public void closePlayable() {
        if (showOnce.getAndSet(true)) {
            return;
        }
        webController.onPause();
        if (AdTypeChecker.needsClickToClose(adModel)) {
            webController.onClose();
        }
    }

    /**
     * Code 5 marks the home key as pressed. For interactive ads it also stops the countdown and
     * posts 600 to the context handler. Every code, including 5, is then queued as a loading
     * report.
     */
    public void reportLoadingEvent(int msgfix) {
        if (msgfix == 5) {
            homeKeyPressed = true;
            if (AdTypeChecker.isPlayableInteractive(adModel)) {
                handler.removeMessages(900);
                this.params.handler.sendEmptyMessage(600);
            }
        }

        handler.sendMessage(obtainLoadingMessage(msgfix, 0));
    }

    public void markBackPressed() {
        backPressed = true;
    }

    public boolean isBackPressed() {
        return backPressed;
    }

    /**
     * Only the first call does anything. It disables the countdown, unregisters the home receiver
     * and destroys the host, then clears every message queued on this handler, including pending
     * loading reports.
     */
    public void release() {
        if (released) {
            return;
        }
        released = true;

        setCountdownEnabled(false);
        unregisterHomeWatcher(activity.getApplicationContext());
        if (playableWebView != null) {
            playableWebView.destroy();
        }
        handler.removeCallbacksAndMessages(null);
        DeviceUtils.AudioInfoReceiver.removeListener(this);
    }

    /**
     * Registers a receiver on the application context for one action. Both callbacks set
     * homeWatchFlag, which gates reportPageTime, and a failure to register is ignored.
     */
    public void registerHomeWatcher() {
        try {
            this.homeWatcher = new HomeWatcherReceiver();
            this.homeWatcher.setCallback(new HomeWatcherReceiver.Callback() {
                @Override
                public void onHomePressed() {
                    PlayableRewardController.this.homeWatchFlag = true;
                }

                @Override
                public void onRecentAppsPressed() {
                    PlayableRewardController.this.homeWatchFlag = true;
                }
            });
            IntentFilter intentfilter = new IntentFilter(StringDecoder.decode("",
                    ""
            ));
            activity.getApplicationContext().registerReceiver(this.homeWatcher, intentfilter);
        } catch (Throwable e) {

        }
    }


    /**
     * Builds an 800 message carrying the reason code. arg2 is set only for code 3:
     * obtainLoadingMessage(3, 7) carries 7, while obtainLoadingMessage(1, 7) leaves arg2 at 0 and
     * handleMessage omits it.
     */
    public static Message obtainLoadingMessage(int msgfix, int showSource) {
        Message msg = Message.obtain();
        msg.what = 800;
        msg.arg1 = msgfix;
        if (msgfix == 3) {
            msg.arg2 = showSource;
        }
        return msg;
    }

    public void setProgress(int msgfix) {
        if (loadingView != null) {
            loadingView.setProgress(msgfix);
        }
    }

    /**
     * Skip time left after the elapsed seconds. For example, maxDuration 5, totalDuration 30 and
     * 28 remaining gives 5 - (30 - 28) = 3; the result goes negative once more than maxDuration
     * seconds have passed.
     */
    public int calculateSkipTime(int msgfix) {
        return maxDuration - (totalDuration - msgfix);
    }

    public PlayableListener getDisplayController() {
        return playableListener;
    }

    /**
     * Forwards the flag to the host's viewable state, if a host exists.
     */
    public void setAudioEnabled(boolean msgfix) {
        if (playableWebView != null) {
            playableWebView.setViewable(msgfix);
        }
    }

    /**
     * Disabling removes any queued tick, but enabling does not post one; startPlayback or
     * scheduleProgressUpdate must do that.
     */
    public void setCountdownEnabled(boolean msgfix) {
        countdownEnabled = msgfix;
        if (!msgfix) {
            handler.removeMessages(900);
        }
    }

    public void setRemainingSeconds(int msgfix) {
        mDuration = msgfix;
    }

    /**
     * Restarts the countdown after the given delay from the stored mDuration. It pairs with
     * pausePlayable, which removed the earlier ticks.
     */
    public void scheduleProgressUpdate(long msgfix) {
        Message msg = Message.obtain();
        msg.what = 900;
        msg.arg1 = getCurrentProgress();
        handler.sendMessageDelayed(msg, msgfix);
    }

    /**
     * Acts only after an interactive video ends and before any reward has been given.
     */
    public void onVideoFinished(boolean hasInteraction) {
        if (!hasInteraction || this.params.rewardHelper.isRewarded()) {
            return;
        }

        boolean playableLoading = AdTypeChecker.isPlayableLoadingEnabled(adModel);
        boolean needShow = playableLoading || AdTypeChecker.isPlayableInteractive(adModel);
        // When the ad has playable loading but loading reports are disabled, a report with code 0
        // is queued one second later for loading or interactive playables.
        if (needShow && adModel.hasPlayableLoading() && !AdTypeChecker.isLoadingReportEnabled(adModel)) {
            handler.sendMessageDelayed(
                    handler.obtainMessage(800, 0, 0), 1000
            );
        }

        // With loading enabled, it tells the reward helper, turns on page loading and visibility,
        // and reports an event.
        if (playableLoading) {
            this.params.rewardHelper.onPlayableStart();
            this.params.interactionHelper.setLoadEnabled(true);
            this.params.interactionHelper.setPageVisible(true);

            AdEventReporter.reportRaw(this.params.ad, this.requestId,
                    StringDecoder.decode("", ""), null);
        }

    }

    /**
     * May leave loadingView null if the layout lacks the view, so every use checks for null.
     */
    private void initLoadingView() {
        loadingView = activity.findViewById(ResourceIds.PLAYABLE_LOADING);
    }

    public boolean isPlayed() {
        return playableShown;
    }

    public boolean isCountdownEnabled() {
        return countdownEnabled;
    }

    /**
     * Two independent try blocks, so a failure in the click report does not stop the message
     * report. The first block also requires a non-zero click count.
     */
    public void onAdEvent(boolean hasInteraction) {
        try {
            if (hasInteraction && !TextUtils.isEmpty(webController.getPageUrl()) && webController.getClickCount() != 0) {
                AdStatsManager.getInstance().reportTriple(webController.getPageUrl(), webController.getClickCount(), String.valueOf(webController.getClickTime()));
            }
        } catch (Throwable ignore) {
        }
        try {
            if (hasInteraction && !TextUtils.isEmpty(webController.getPageUrl())) {
                AdStatsManager.getInstance().reportMessage(webController.getPageUrl());
            }
        } catch (Throwable ignore) {
        }
    }

    /**
     * Stores one less than the value given, for example 10 becomes 9, so the next
     * scheduleProgressUpdate resumes from the following second.
     */
    public void setNextRemainingSeconds(int msgfix) {
        mDuration = msgfix - 1;
    }

    public void setDomStorageEnabled2(boolean msgfix) {
        if (null != playableWebView) {
            playableWebView.setDomStorageEnabled(msgfix);
        }
    }

    public void sendJsCommand(String msgfix) {
        if (playableWebView != null) {
            playableWebView.sendCommand(msgfix);
        }
    }

    /**
     * After forwarding, once the playable is shown the page, the mute manager and the context are
     * all forced back to muted.
     */
    public void sendJsEvent(String msgfix) {
        if (playableWebView != null) {
            playableWebView.sendEvent(msgfix);
        }

        if (isPlayed()) {
            this.params.interactionHelper.setMuted(true);
            this.params.muteManager.setMuted(true);
            this.params.muted = true;
        }
    }

    public int getCurrentProgress() {
        return mDuration;
    }

    public boolean isCountdownFinished() {
        return countdownFinished;
    }

    /**
     * Only for playable ads. It builds the API callbacks, creates a BridgeHost on the page web
     * view, applies the playable config and exposes the host's methods on the page bridge.
     */
    public void setupPlayableBridge(final CompletionCallback callback, boolean domStorageEnabled) {
        if (!AdTypeChecker.isPlayable(adModel)) {
            return;
        }
        if (AdSdkConfig.getInstance().isDebug()) {
            BridgeLogger.setLogListener(LOG_LISTENER);
        }
        ApiBridge apiBridge = new ApiBridge() {
            @Override
            public void onLoadError(int code, String msg) {
                super.onLoadError(code, msg);
                PlayableLoadingView view = PlayableRewardController.this.loadingView;
                if (view != null && view.isShown()) {
                    PlayableRewardController.this.handler.sendMessage(
                            PlayableRewardController.obtainLoadingMessage(3, AdTypeChecker.toReportCode(code)));
                }
            }

            @Override
            public void onPlayableReady() {
                PlayableRewardController.this.params.interactionHelper.getJsBridge().setPlayableLoaded(true);
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public PlayableStyle getStyle() {
                return PlayableRewardController.getPlayableStyle();
            }

            @Override
            public void onReport(JSONObject data) {
                AdEventReporter.reportWithJson(PlayableRewardController.this.adModel,
                        PlayableRewardController.this.requestId,
                        StringDecoder.decode("", ""), data);
            }
        };
        // Events raised by the host are relayed unchanged to the page's bridge.
        JsEventHandler eventHandler = new JsEventHandler() {
            @Override
            public void onEvent(String event, JSONObject data) {
                PlayableRewardController.this.params.interactionHelper.getJsBridge().sendEvent(event, data);
            }
        };
        JSONObject adData = new JSONObject();
        try {
            adData.put(StringDecoder.decode("", ""), adModel.getAdId());
            adData.put(StringDecoder.decode("", ""), adModel.getExtraInfo());
            this.playableWebView = BridgeHost.create(AppContext.getContext(),
                    this.params.interactionHelper.getPageWebView().getWebView(), eventHandler, apiBridge)
                    .setUrl(this.params.interactionHelper.getPageUrl())
                    .setDeviceId(CommonInfo.getDeviceId(AppContext.getContext()))
                    .setSdkVersion(CommonInfo.getSdkVersion())
                    .setAdData(adData)
                    .addParam(StringDecoder.decode("", ""), CommonInfo.getChannel())
                    .setAppName(CommonInfo.getAppName())
                    .setAppVersion(CommonInfo.getAppVersion())
                    .setDebugEnabled(false)
                    .setDomStorageEnabled(domStorageEnabled)
                    .setLoadingTimeout(AdTypeChecker.getLoadingTimeoutSeconds(adModel))
                    .setCountdownSeconds(AdTypeChecker.getLoadingTimeoutSeconds(adModel))
                    .setShowLoading(AdTypeChecker.isPlayableLoadingEnabled(adModel));
        } catch (Exception e) {
        } finally {
            // Runs whether or not creation threw, because exceptions from the builder chain are
            // swallowed; a null host leads to a stats event carrying a true flag.
            if (this.playableWebView == null) {
                AdStatsManager.dispatchStats(StringDecoder.decode("", ""), false, new LogStatsCallback() {
                    @Override
                    public LogStats getLogStats() throws Exception {
                        JSONObject data = new JSONObject();
                        data.put(StringDecoder.decode("", ""), true);
                        return ReportParams.newInstance()
                                .setRequestId(StringDecoder.decode("", ""))
                                .setExt(data.toString());
                    }
                });
            }
        }
        // The config is applied only when the host exists and the config string is non-empty.
        if (this.playableWebView != null && !TextUtils.isEmpty(AdTypeChecker.getPlayableConfig(adModel))) {
            this.playableWebView.setPlayableConfig(AdTypeChecker.getPlayableConfig(adModel));
        }
        BridgeHost playableWebView = this.playableWebView;
        if (playableWebView != null) {
            Set<String> methods = playableWebView.getSupportedMethods();
            // The registered handlers hold the host only weakly, so they return null after it is
            // collected instead of keeping it alive.
            final WeakReference<BridgeHost> reference = new WeakReference<>(this.playableWebView);
            // Expose the playable's methods on the page bridge, except the reserved ones
            for (String method : methods) {
                // Four decoded method names are left out; every other supported method gets a
                // handler on the page bridge, if that bridge exists.
                if (!StringDecoder.decode("", "").equals(method)
                        && !StringDecoder.decode("", "").equals(method)
                        && !StringDecoder.decode("", "").equals(method)
                        && !StringDecoder.decode("", "").equals(method)) {
                    JsBridge jsBridge = this.params.interactionHelper.getJsBridge().getJsBridge();
                    if (jsBridge != null) {
                        jsBridge.registerHandler(method, new SyncMethod<JSONObject, JSONObject>() {
                            @Override
                            public JSONObject invoke(@NonNull JSONObject data,
                                    @NonNull InvokeParams invokeParams) {
                                try {
                                    BridgeHost host = reference.get();
                                    if (host == null) {
                                        return null;
                                    }
                                    // Forwards the call to the host under the handler's name and
                                    // returns null if the host throws.
                                    return host.invokeMethod(getName(), data);
                                } catch (Throwable e) {
                                    return null;
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Needs init to have set webController. It returns early when there is no page web view or
     * buildWebUrl gives an empty URL.
     */
    public void setupWebView(final DownloadListener fixDown) {
        SSWebView webView = webController.getPageWebView();
        if (webView == null) return;

        String url = buildWebUrl();
        if (TextUtils.isEmpty(url))
            return;
        // The client is installed before the URL is loaded, so the callbacks for this load reach
        // it.
        webView.setWebViewClient(new AdWebViewClient(activity,
                webController.getJsBridge(), adModel.getAdId(),
                null, false) {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The page-finished event is reported only if no error callback has fired since
                // the controller was created.
                if (PlayableRewardController.this.pageLoaded) {
                    AdEventReporter.reportRaw(PlayableRewardController.this.adModel,
                            PlayableRewardController.this.requestId,
                            StringDecoder.decode("", ""), null);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view,
                                        WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);
                PlayableRewardController.this.pageLoaded = false;
            }

            @Override
            public void onReceivedHttpError(WebView view,
                                            WebResourceRequest request,
                                            WebResourceResponse response) {
                // HTTP errors arrive for any resource, so a failed sub-resource also stops the
                // page-finished report.
                super.onReceivedHttpError(view, request, response);
                PlayableRewardController.this.pageLoaded = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                PlayableRewardController.this.pageLoaded = false;
            }
        });
        Logger2.debug(StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + url);

        // The chrome client and download listener are attached after the load is started.
        webView.loadWebUrl(url);
        webView.setDisplayZoomControls(false);
        webView.setWebChromeClient(new WebChromeClientImpl(webController.getJsBridge(), webController.getPageStats()));
        webView.setDownloadListener(fixDown);
    }

    public boolean isLoadingVisible() {
        return null != loadingView && loadingView.isShown();
    }

    /**
     * Can only turn DOM storage on; false is ignored. It needs init.
     */
    public void setDomStorageEnabled2Of(boolean msgfix) {
        if (msgfix) {
            webController.getPageWebView().setDomStorageEnabled(true);
        }
    }

    /**
     * Clears the callback before unregistering. The Throwable catch also covers the case where
     * registerHomeWatcher never ran and homeWatcher is still null.
     */
    private void unregisterHomeWatcher(Context context) {
        try {
            this.homeWatcher.setCallback(null);
            context.getApplicationContext().unregisterReceiver(this.homeWatcher);
        } catch (Throwable e) {
        }
    }

    /**
     * Reports only after a home or recent-apps press. The elapsed time is measured from startTime,
     * for example 6000 minus 1000 gives 5000 ms.
     */
    public void reportPageTime(String msgfix) {
        if (!homeWatchFlag) {
            return;
        }

        JSONObject jsonObjectfix = new JSONObject();
        long createTimeString = System.currentTimeMillis() - startTime;

        try {
            jsonObjectfix.put(StringDecoder.decode("", ""), createTimeString);
        } catch (JSONException e) {
            Logger2.info(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""), e);
        }
        AdEventReporter.reportWithJson(adModel, requestId, msgfix, jsonObjectfix);
        // The flag is cleared only for one decoded event name, so other events keep reporting
        // while it stays set.
        if (StringDecoder.decode("", "").equals(msgfix)) {
            homeWatchFlag = false;
        }
    }

    /**
     * Writes the elapsed milliseconds into the caller's JSON object in place; null is ignored.
     */
    public void addDuration(JSONObject msgfix) {
        if (null == msgfix) return;

        long createTimefix = System.currentTimeMillis() - startTime;

        try {
            msgfix.put(StringDecoder.decode("", ""), createTimefix);
        } catch (JSONException e) {
            Logger2.info(StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""), e);
        }
    }

    /**
     * The same adapter receives both clicks and touches on the play view, but only for loading or
     * interactive playables.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setPlayClickListener(AdUnitDetailAdapter msgfix) {
        if (loadingView != null && null != loadingView.getPlayView()) {
            if (AdTypeChecker.isPlayableLoadingEnabled(adModel) || AdTypeChecker.isPlayableInteractive(adModel)) {
                loadingView.getPlayView().setOnClickListener(msgfix);
                loadingView.getPlayView().setOnTouchListener(msgfix);
            }
        }
    }

    public int getFinalProgress() {
        return totalDuration;
    }


    /**
     * Reads the settings skip duration keyed by the slot type as a string and by the interaction
     * flag. A null ad leaves both durations unchanged.
     */
    public void updateProgressInfo(int msgfix, AdModel adModel, boolean hasInteraction) {
        if (adModel == null) return;

        totalDuration = adModel.getRewardDuration();
        maxDuration = AppContext.getSettings().getSkipDuration(String.valueOf(msgfix), hasInteraction);
    }

    @Override
    public void onAudioStatusChanged(int msgfix) {
        // Playable-only ads ignore audio changes while the playable is not visible.
        if (AdTypeChecker.isPlayableOnly(this.params.ad)
                && !this.params.playableVisible.get()) {
            return;
        }

        if (AdTypeChecker.isPlayableLoadingEnabled(this.params.ad)
                || AdTypeChecker.isPlayableOnly(this.params.ad)) {
            // If the user has muted by hand, a status of 0 mutes the top bar and the video and any
            // other value unmutes them, without changing the context's muted flag.
            if (this.params.muteManager.isUserMuted()) {
                Logger2.debug(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                                + this.params.muted + StringDecoder.decode("", "") + msgfix
                                + StringDecoder.decode("",
                                "") + this.params.muteManager.getMuteState());

                if (msgfix == 0) {
                    this.params.topBar.setSoundMute(true);
                    this.params.videoController.setMuted(true);
                } else {
                    this.params.topBar.setSoundMute(false);
                    this.params.videoController.setMuted(false);
                }
            } else {
                // Otherwise the manager's mute state is reset to -1, and only when the context
                // follows system mute does the status also update muted, the top bar and the
                // video.
                this.params.muteManager.setMuteState(-1);
                Logger2.debug(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                                + this.params.muted + StringDecoder.decode("", "") + msgfix
                                + StringDecoder.decode("", "") + this.params.muteManager.getMuteState());
                if (this.params.followSystemMute) {
                    if (msgfix == 0) {
                        this.params.muted = true;
                        this.params.topBar.setSoundMute(true);
                        this.params.videoController.setMuted(true);
                    } else {
                        this.params.muted = false;
                        this.params.topBar.setSoundMute(false);
                        this.params.videoController.setMuted(false);
                    }
                }
            }
        }
    }

    /**
     * Forwards to the host, if there is one, and swallows any exception.
     */
    public void sendJsMessage(int msgfix, String errorCode, String errorMsg) {
        try {
            if (playableWebView != null) {
                playableWebView.sendMessage(msgfix, errorCode, errorMsg);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Same forwarding and exception handling as sendJsMessage, for a result instead of a message.
     */
    public void sendJsResult(boolean finished, String errorCode, int errorMsg) {
        try {
            if (playableWebView != null) {
                playableWebView.sendResult(finished, errorCode, errorMsg);
            }
        } catch (Exception e) {

        }
    }
}
