/*
 * Drives the WebView landing page of a reward or full-screen video ad, plus an optional
 * second-page WebView, using collaborators taken from a RewardContext. The setup the code relies
 * on runs in this order: init stores orientation and container size and binds the views;
 * initPageUrl builds the page url from that size; initJsBridge creates the two AdController
 * bridges and the load tracker; setupPage installs the WebView clients and ends by calling
 * loadPage. WebView callbacks write shared state that the page manager and activity read back
 * through the getters: loadingState, pageLoadFinished, urlLoaded, and the error code and message.
 * Lifecycle calls pass pause, resume, visibility and audio state to both bridges and add up
 * on-screen time, which onDestroy reports.
 */
package com.bytedance.sdk.openadsdk.component.reward.click;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.core.model.AdModel.VideoInfo;
import com.bykv.vk.openvk.preload.falconx.loader.ILoader;
import com.bykv.vk.openvk.preload.geckox.model.WebResourceResponseModel;
import com.bytedance.sdk.component.adexpress.utils.ResourceTypeUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.common.AdCommonHelper;
import com.bytedance.sdk.openadsdk.core.AdController;
import com.bytedance.sdk.openadsdk.core.AdSdkConfig;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.WebViewCleaner;
import com.bytedance.sdk.openadsdk.core.click.AdSlotInfo;
import com.bytedance.sdk.openadsdk.core.click.NativeExpressVideoClickHandler;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdModelUtils;
import com.bytedance.sdk.openadsdk.core.model.AdTypeChecker;
import com.bytedance.sdk.openadsdk.core.model.TouchEventSerializer;
import com.bytedance.sdk.openadsdk.core.video.cache.VideoCacheManager;
import com.bytedance.sdk.openadsdk.core.video.playback.VideoContainer;
import com.bytedance.sdk.openadsdk.core.widget.WebViewActionListener;
import com.bytedance.sdk.openadsdk.core.widget.webview.AdWebViewClient;
import com.bytedance.sdk.openadsdk.core.widget.webview.WebChromeClientImpl;
import com.bytedance.sdk.openadsdk.core.widget.webview.WebViewSettings;
import com.bytedance.sdk.openadsdk.jsbridge.RenderCallback;
import com.bytedance.sdk.openadsdk.jsbridge.RenderListener;
import com.bytedance.sdk.openadsdk.component.reward.click.ViewSizeProvider;
import com.bytedance.sdk.openadsdk.jsbridge.VolumeChangeListener;
import com.bytedance.sdk.openadsdk.core.widget.webview.WebViewLifecycle;
import com.bytedance.sdk.openadsdk.preload.GeckoPreloader;
import com.bytedance.sdk.openadsdk.report.AdEventReporter;
import com.bytedance.sdk.openadsdk.report.LandingLoadTracker;
import com.bytedance.sdk.openadsdk.report.LoadListener;
import com.bytedance.sdk.openadsdk.report.WebViewTracker;
import com.bytedance.sdk.openadsdk.report.stats.BaseLoadTracker;
import com.bytedance.sdk.openadsdk.report.stats.LandingPageTracker;
import com.bytedance.sdk.openadsdk.report.stats.LoadStatsTracker;
import com.bytedance.sdk.openadsdk.report.stats.PageStatsTracker;
import com.bytedance.sdk.openadsdk.report.stats.RenderStatsTracker;
import com.bytedance.sdk.openadsdk.utils.DeviceUtils;
import com.bytedance.sdk.openadsdk.utils.LinkUtils;
import com.bytedance.sdk.openadsdk.utils.ResourceIds;
import com.bytedance.sdk.openadsdk.utils.ScreenUtils;
import com.bytedance.sdk.openadsdk.utils.UrlUtils;
import com.bytedance.sdk.openadsdk.utils.WebViewUtils;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 落地页控制器
 * <p>负责落地页的加载、展示和状态管理</p>
 *
 */
public class LandingPageController implements VolumeChangeListener {

    /**
     * Time of the last ACTION_DOWN on the landing WebView. If the WebView recorded an earlier
     * click-begin time, that time is used instead. getClickTime returns this value.
     */
    private long touchDownTime;
    /**
     * Supplies the page WebView when useExternalWebView is set, and receives swipe-up and
     * swipe-down callbacks from the touch listener.
     */
    private AdCommonHelper webViewProvider;
    /**
     * Copied from RewardContext in initViews. When true, the page WebView comes from
     * webViewProvider and vertical drags are forwarded to it.
     */
    private boolean useExternalWebView;
    private AdWebViewClient webViewClient;
    /**
     * Set by the second bridge's second-page listener. Once it is true, onResume no longer sends
     * the second-page-shown notification.
     */
    private boolean secondPageActionDone;
    /**
     * True when the built page url contains a marker checked in initPageUrl. canShowLandingPage
     * requires it, and initJsBridge passes it to the main bridge.
     */
    private boolean hasUrlFlag;
    /**
     * Set by enterLandingPage. After that, canShowLandingPage returns false.
     */
    private boolean landingShown;
    private boolean clickFromPage;
    /**
     * Visible time in milliseconds, added up on each pause and reported from onDestroy.
     */
    private long showDuration;
    /**
     * Number of preloaded resources found for geckoChannel. loadPage fills it, and notifyLoad
     * reports it.
     */
    private int geckoResourceCount;
    private String geckoChannel;
    /**
     * Resource loader fetched once by loadPage. Because it is non-null afterwards, later loadPage
     * calls skip the preload setup.
     */
    private ILoader geckoLoader;
    /**
     * Stops loadPage from loading the url again while a load is running. onPageFinished and
     * main-frame errors clear it, which allows another load.
     */
    private boolean urlLoaded;
    private String secondPageUrl;
    /**
     * Bridge of the main page WebView. It is created in initJsBridge and stays null until then;
     * the send helpers swallow the resulting exceptions.
     */
    public AdController jsBridge;
    private boolean secondPageShown;
    /**
     * Bridge of the second page WebView, created in initJsBridge next to jsBridge.
     */
    public AdController secondJsBridge;
    public String pageUrl;
    /**
     * Statistics tracker of the main page. setupWebView creates it only when the page WebView and
     * its inner WebView exist.
     */
    public WebViewTracker pageStats;
    /**
     * Load tracker shared by both WebViews' clients and both bridges. A new one is created on each
     * initJsBridge call.
     */
    public LandingPageTracker loadTracker;
    /**
     * Orientation and container size copied from RewardContext in init. buildUrl appends them to
     * the page and second-page urls.
     */
    private int orientation;
    private int adHeight;
    private int adWidth;
    private SSWebView pageWebView;
    private SSWebView secondWebView;
    /**
     * Set only by onPageFinished when the page reached at least 70 percent progress.
     * canShowLandingPage and isPageLoadSuccess require it.
     */
    private boolean pageLoadFinished;
    /**
     * Set to true right after the second url is loaded, and back to false by the second client's
     * error callbacks. showSecondPage copies it into loadingState.
     */
    private boolean secondPageLoaded;
    /**
     * Makes init run its body only once.
     */
    private boolean initialized;
    /**
     * The activity's android.R.id.content view. Its screen position and size are added to the
     * click report.
     */
    private View contentView;
    private View clickTargetView;
    /**
     * Raw screen coordinates of the last ACTION_DOWN. MOVE and UP handling measure distances from
     * them.
     */
    private float downX;
    private float downY;
    /**
     * When false, loadPage neither loads the url nor shows the native end card. The gecko setup
     * and the skip checks still run.
     */
    public boolean loadEnabledFlag = true;
    /**
     * Set after the first click report. Later UP events report again only when the ad allows
     * repeated clicks.
     */
    private boolean clickReported = false;
    /**
     * Starts true and turns false only on a main-frame failure or when showSecondPage copies a
     * failed second load. So true means no failure seen yet, not that loading is finished.
     */
    private final AtomicBoolean loadingState = new AtomicBoolean(true);
    public int errorCode = 0;
    public String errorMessage = "";
    /**
     * Set by loadPage when the url carries a skip marker or the ad model asks to skip the landing
     * page. The url is then never loaded.
     */
    public boolean pageLoadSkipped = false;
    /**
     * Touch samples of the current gesture, keyed by masked action. Only the latest sample of each
     * action type is kept, and a new array replaces it on each ACTION_DOWN.
     */
    private SparseArray<AdSlotInfo.TouchListener> touchPoints = new SparseArray<>();
    /**
     * Cleared once a move goes beyond the touch slop. A gesture that moved that far sends no click
     * report.
     */
    private boolean canRecordTouch = true;
    /**
     * Accumulated move distances. They are reset to -1 on each ACTION_DOWN, so the first move adds
     * to -1, not to 0.
     */
    private float totalMoveX = -1.0F;
    private float totalMoveY = -1.0F;
    /**
     * Makes the playable start in onPageStarted run once, even though the page may start loading
     * several times.
     */
    private boolean pageStartHandled = false;
    /**
     * -1 means never entered, so onResume does not start timing. 0 means paused. A positive value
     * is the elapsedRealtime at which the current visible interval began.
     */
    private long showStartTime = -1L;
    /**
     * These counters are volatile because the intercept callbacks update them while notifyLoad
     * reads them.
     */
    private volatile int geckoMissCount = 0;
    /**
     * -1 until loadPage sets it: 2 when preloaded resources exist for the channel, otherwise 0.
     */
    private int geckoStatus = -1;
    private volatile int interceptRequestCount = 0;
    private volatile int interceptHitCount = 0;
    /**
     * Milliseconds spent in initViews, measured by init and reported by loadPage with the loader
     * result.
     */
    private long initCostTime = 0L;
    /**
     * -1 until the page finishes. onVolumeChanged compares each new volume with it to detect mute
     * and unmute changes.
     */
    private int currentVolume = -1;

    private final RewardContext rewardContext;
    @NonNull
    private final AdModel adInfo;
    private final String adTag;
    private final boolean isFullScreen;

    /**
     * Copies only the ad model, slot id and full-screen flag. Views, bridges and trackers are
     * created later by init, initJsBridge and setupPage.
     */
    public LandingPageController(RewardContext rewardContext) {
        this.rewardContext = rewardContext;
        this.adInfo = rewardContext.ad;
        this.adTag = rewardContext.slotId;
        this.isFullScreen = rewardContext.isFullScreenAd;
    }

    /**
     * Sends the second-page-shown event and schedules handler message 600 one second later.
     * showSecondPage and the second-page listener cancel that message.
     */
    private void notifySecondPageShown() {
        secondJsBridge.sendEvent(a2.a_2.k("", ""), null);
        rewardContext.handler.sendEmptyMessageDelayed(600, 1000L);
    }

    /**
     * Tracker type is 3 for video landing pages and 2 otherwise, the same values initJsBridge puts
     * in the main bridge's extra parameters. The event label depends on isFullScreen.
     */
    private LandingPageTracker createLoadTracker() {
        int type = AdTypeChecker.isVideoLandingPage(adInfo) ? 3 : 2;
        return new LandingLoadTracker(type,
                a2.a_2.k(isFullScreen ? "" : "",
                ""), adInfo);
    }

    /**
     * Marks the tracker visible and then started, in that order. Does nothing before initJsBridge
     * has created the tracker.
     */
    public void startLoadTracking() {
        BaseLoadTracker tracker = this.loadTracker;
        if (tracker != null) {
            tracker.markVisible();
            this.loadTracker.markStart();
        }
    }

    public void notifyRenderStart() {
        LoadStatsTracker tracker = this.loadTracker;
        if (tracker != null) {
            tracker.onRenderStart();
        }
    }

    /**
     * Returns false before initJsBridge has created the bridge.
     */
    public boolean isPageRendered() {
        AdController bridge = jsBridge;
        if (bridge == null) {
            return false;
        }
        return bridge.hasRendered();
    }

    /**
     * Shows the main page and hides the second page (VISIBLE and GONE).
     */
    public void showPageWebView() {
        ScreenUtils.setVisibility(pageWebView, 0);
        ScreenUtils.setVisibility(secondWebView, 8);
    }

    /**
     * Reports entry and starts a visible-time interval, which lets onPause and onResume begin
     * timing. The bridge event is sent inside try, so a missing bridge does not stop the call.
     */
    public void enterLandingPage() {
        AdEventReporter.reportRaw(adInfo, adTag,
                a2.a_2.k("", ""), null);
        landingShown = true;
        showStartTime = SystemClock.elapsedRealtime();
        try {
            jsBridge.sendEvent(a2.a_2.k("", ""), null);
        } catch (Exception ignored) {}
    }

    public void onClose() {
        WebViewTracker tracker = pageStats;
        if (tracker != null) {
            tracker.reportDuration();
        }
    }

    /**
     * Uses wall-clock time, while the showDuration intervals use elapsedRealtime.
     */
    public void updateStartTime() {
        WebViewTracker tracker = pageStats;
        if (tracker != null) {
            tracker.setPageShowTime(System.currentTimeMillis());
        }
    }

    public boolean isPageLoadSkipped() {
        return pageLoadSkipped;
    }

    public AdController getJsBridge() {
        return jsBridge;
    }

    public AdController getSecondJsBridge() {
        return secondJsBridge;
    }

    public WebViewTracker getPageStats() {
        return pageStats;
    }

    /**
     * Reads the ad's landing url and passes it through buildUrl with the stored orientation and
     * size, so init must run first. An empty result leaves hasUrlFlag unchanged.
     */
    public void initPageUrl() {
        if (!TextUtils.isEmpty(pageUrl = buildUrl(pageUrl = AdTypeChecker.getLandingUrl(adInfo), adInfo, orientation, adWidth, adHeight))) {
            hasUrlFlag = pageUrl.contains(a2.a_2.k("", ""));
        }
    }

    /**
     * Destroys both inner WebViews and reports the accumulated visible time. It then sends the
     * load tracker report, destroys both bridges and unregisters the volume receiver.
     */
    public void onDestroy() {
        SSWebView webView = this.pageWebView;
        if (webView != null) {
            WebViewCleaner.destroy(webView.getWebView());
        }
        SSWebView second = secondWebView;
        if (second != null) {
            WebViewCleaner.destroy(second.getWebView());
        }
        // A time report is sent only when an earlier pause recorded time. For example, with 3000
        // ms stored and a resumed interval started 2000 ms ago, 5000 ms is reported.
        long duration = showDuration;
        if (duration > 0L) {
            if (showStartTime > 0L) {
                showDuration = SystemClock.elapsedRealtime() - showStartTime + duration;
            }
            AdEventReporter.reportWithValue(rewardContext.ad, adTag,
                    a2.a_2.k("", ""), null, showDuration);
        }
        // Clearing the reference makes later callbacks that check pageWebView, such as the layout
        // listener, skip their work. secondWebView keeps its reference.
        this.pageWebView = null;
        LandingPageTracker tracker = this.loadTracker;
        boolean landingPage = true;
        // The tracker is marked finished before its report. Both steps are skipped when tracking
        // is disabled for the ad or the ad uses a native end card.
        if (tracker != null && !AdModelUtils.isTrackerDisabled(adInfo) && !AdModel.isNativeEndCard(adInfo)) {
            this.loadTracker.setFinished(true);
            this.loadTracker.report();
        }
        AdController bridge = jsBridge;
        if (bridge != null) {
            bridge.destroy();
        }
        AdController second2 = secondJsBridge;
        if (second2 != null) {
            second2.destroy();
        }
        WebViewTracker stats = pageStats;
        if (stats != null) {
            // Passes true only for landing-page-type ads or video landing pages, and false
            // otherwise.
            stats.onDestroy(!adInfo.isLandingPageType() && !AdTypeChecker.isVideoLandingPage(adInfo) ? false : landingPage);
        }
        DeviceUtils.AudioInfoReceiver.unregister(this);
    }

    /**
     * Checks the url's query parameter names for the preload key. A null url or a parse failure
     * gives false. The result turns on the preload resource setup and selects the event tags.
     */
    public boolean hasPreloadParam() {
        String url = pageUrl;
        if (url == null) {
            return false;
        }
        try {
            return Uri.parse(url).getQueryParameterNames()
                    .contains(a2.a_2.k("", ""));
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isLoadSuccess() {
        return loadingState.get();
    }

    /**
     * Stops the load tracker's visibility state and the page-time timer. onResume restarts the
     * timer.
     */
    public void onPageHidden() {
        LoadStatsTracker tracker = this.loadTracker;
        if (tracker != null) {
            tracker.onHidden();
        }
        WebViewTracker stats = pageStats;
        if (stats != null) {
            stats.stopTiming();
        }
    }

    /**
     * Pauses both WebViews, closes the current visible interval and tells the bridges they are
     * hidden and silent. For example, entered at 10000 ms and paused at 13000 ms adds 3000 to
     * showDuration and sets showStartTime to 0.
     */
    public void onPause() {
        SSWebView webView = this.pageWebView;
        if (webView != null) {
            webView.pause();
        }
        SSWebView second = secondWebView;
        if (second != null) {
            second.pause();
        }
        if (showStartTime > 0L) {
            long duration = showDuration;
            showDuration = SystemClock.elapsedRealtime() - showStartTime + duration;
            showStartTime = 0L;
        }
        // The main bridge gets visible=false, a hidden visibility event and an audio state of
        // muted and not playing.
        AdController bridge = jsBridge;
        if (bridge != null) {
            bridge.pause();
            jsBridge.setVisible(false);
            sendVisibilityEvent(jsBridge, false);
            sendAudioState(jsBridge, true, false);
        }
        // The second bridge gets the same treatment only for ads that have a second page.
        if (secondJsBridge != null && AdTypeChecker.hasSecondPage(adInfo)) {
            secondJsBridge.pause();
            secondJsBridge.setVisible(false);
            sendVisibilityEvent(secondJsBridge, false);
            sendAudioState(secondJsBridge, true, false);
        }
    }

    /**
     * Resumes both WebViews and reopens the visible interval. Each bridge is then told whether it
     * is visible from its own WebView's current visibility.
     */
    public void onResume() {
        SSWebView webView = this.pageWebView;
        if (webView != null) {
            webView.resume();
        }
        SSWebView second = secondWebView;
        if (second != null) {
            second.resume();
        }
        // Restarts timing only after a pause (0). The value -1 means the landing page was never
        // entered, so no interval starts.
        if (showStartTime == 0L) {
            showStartTime = SystemClock.elapsedRealtime();
        }
        AdController bridge = jsBridge;
        if (bridge != null) {
            bridge.resume();
            // A visible main page is reported as visible and playing. A hidden one is reported as
            // hidden and muted.
            View pageView = this.pageWebView;
            if (pageView != null) {
                if (pageView.getVisibility() == 0) {
                    jsBridge.setVisible(true);
                    sendVisibilityEvent(jsBridge, true);
                    sendAudioState(jsBridge, false, true);
                } else {
                    jsBridge.setVisible(false);
                    sendVisibilityEvent(jsBridge, false);
                    sendAudioState(jsBridge, true, false);
                }
            }
        }
        if (secondJsBridge != null && AdTypeChecker.hasSecondPage(adInfo)) {
            secondJsBridge.resume();
            View secondView = secondWebView;
            if (secondView != null) {
                if (secondView.getVisibility() == 0) {
                    secondJsBridge.setVisible(true);
                    sendVisibilityEvent(secondJsBridge, true);
                    sendAudioState(secondJsBridge, false, true);
                    // While the second page is visible and no second-page action has happened,
                    // each resume sends the shown notification again. This happens only for ads
                    // with direct click enabled.
                    if (!secondPageActionDone && rewardContext.ad.isDirectClickEnabled()) {
                        notifySecondPageShown();
                    }
                } else {
                    secondJsBridge.setVisible(false);
                    sendVisibilityEvent(secondJsBridge, false);
                    sendAudioState(secondJsBridge, true, false);
                }
            }
        }
        WebViewTracker stats = pageStats;
        if (stats != null) {
            stats.startTiming();
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    /**
     * True only once: when the url carries the marker, the page is not yet entered, no failure was
     * seen and the page finished past 70 percent progress.
     */
    public boolean canShowLandingPage() {
        return hasUrlFlag && !landingShown && loadingState.get() && pageLoadFinished;
    }

    public void onVideoStart() {
        LoadStatsTracker tracker = this.loadTracker;
        if (tracker != null) {
            tracker.onVideoStart();
        }
    }

    public void onVideoEnd() {
        LoadStatsTracker tracker = this.loadTracker;
        if (tracker != null) {
            tracker.onVideoEnd();
        }
    }

    public boolean isClickFromPage() {
        return clickFromPage;
    }

    public boolean isLandingShown() {
        return landingShown;
    }

    /**
     * Loads the main landing url, or shows the native end card when no usable WebView page is set
     * up. It also prepares preloaded resources once when the url carries the preload parameter.
     */
    public void loadPage() {
        // A non-empty render url for this render type means the page is rendered another way, so
        // nothing is loaded and pageLoadSkipped stays false.
        if (!TextUtils.isEmpty(AdModel.getRenderUrl(rewardContext.renderType, this.adInfo))) {
            return;
        }
        AdModel adModel = this.adInfo;
        // Runs once, because geckoLoader stays non-null afterwards, and only when preloading is
        // enabled for the ad and the url asks for it.
        if (adModel != null && !adModel.isGeckoDisabled() && geckoLoader == null && hasPreloadParam()) {
            geckoChannel = this.adInfo.getGeckoChannel();
            geckoLoader = GeckoPreloader.getInstance().getResLoader();
            // The status follows the resource count. For example, 4 resources give status 2 and 0
            // resources give status 0.
            geckoStatus = (geckoResourceCount = GeckoPreloader.getInstance().getResourceCount(geckoLoader, geckoChannel)) > 0 ? 2 : 0;
            if (!TextUtils.isEmpty(geckoChannel)) {
                // setupWebView built pageStats with geckoStatus still at -1 before calling
                // loadPage, so the load mode is updated here.
                WebViewTracker tracker = pageStats;
                if (tracker != null) {
                    tracker.setLoadMode(geckoStatus);
                }
                AdEventReporter.Sender.reportLoaderResult(initCostTime, this.adInfo,
                        a2.a_2.k("", ""), geckoLoader, geckoChannel);
            }
        }
        // A skip marker in the url, or the ad model's skip rule, stops loading for good and sets
        // pageLoadSkipped.
        if (!TextUtils.isEmpty(pageUrl)
                && pageUrl.contains(a2.a_2.k("", ""))
                || AdModelUtils.skipLandingPage(this.adInfo)) {
            pageLoadSkipped = true;
            return;
        }
        if (loadEnabledFlag) {
            // Loads only when a page WebView exists, the url is non-empty and the ad enables the
            // landing page.
            if (pageWebView != null && !TextUtils.isEmpty(pageUrl) && AdModel.isLandingPageEnabled(this.adInfo)) {
                // A load already in progress is not repeated.
                if (urlLoaded) {
                    return;
                }
                String url = android.support.v4.media.PrefixSuffixHelper.buildWithSuffix(new StringBuilder(), pageUrl, "",
                        "");
                Logger2.debug(a2.a_2.k("", ""),
                        a2.a_2.k("", "") + url);
                WebViewTracker tracker = pageStats;
                if (tracker != null) {
                    tracker.onPageStart();
                }
                // The load is counted as started before loadUrl. The page manager is then told the
                // final url, and urlLoaded blocks a second load until the page finishes or fails.
                WebViewUtils.loadUrl(pageWebView, url);
                rewardContext.pageManager.onLoadUrl(url);
                urlLoaded = true;
            } else if (AdModel.isNativeEndCard(this.adInfo)) {
                Logger2.debug(a2.a_2.k("", ""),
                        a2.a_2.k("", ""));
                rewardContext.nativeEndCard.show();
            }
        }
    }

    /**
     * Builds the second-page url with the same size parameters as the main page and loads it into
     * secondWebView. The WebView client and chrome client installed here feed the shared load
     * tracker. Nothing happens when the ad has no video info or no second-page url.
     */
    public void loadSecondPage() {
        VideoInfo videoInfo = adInfo.getVideo();
        if (videoInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(secondPageUrl = videoInfo.getSecondPageUrl())) {
            return;
        }
        secondPageUrl = buildUrl(secondPageUrl, adInfo, orientation, adWidth, adHeight);
        AdWebViewClient client;
        // This client shares pageStats with the main page but talks to the second bridge. Its
        // error callbacks change only secondPageLoaded and the error fields, not loadingState.
        client = new AdWebViewClient(AppContext.getContext(), secondJsBridge, adInfo.getAdId(), pageStats,
                adInfo.isLandingPageType() || AdTypeChecker.isVideoLandingPage(adInfo)) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                PageStatsTracker tracker = LandingPageController.this.loadTracker;
                if (tracker != null) {
                    tracker.onPageFinished();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                PageStatsTracker tracker = LandingPageController.this.loadTracker;
                if (tracker != null) {
                    tracker.onPageStarted();
                }
            }

            @Override
            public void onReceivedError(WebView view, int code, String description, String failingUrl) {
                // Failing urls that shouldIgnoreError accepts are dropped before any state
                // changes.
                if (shouldIgnoreError(failingUrl)) {
                    return;
                }
                secondPageLoaded = false;
                LandingPageController controller = LandingPageController.this;
                controller.errorCode = code;
                controller.errorMessage = description;
                if (controller.loadTracker != null) {
                    try {
                        JSONObject object = new JSONObject();
                        // On this callback the tracker gets the code and description only on API
                        // 23 and above; below that it gets an empty JSON object.
                        if (Build.VERSION.SDK_INT >= 23) {
                            object.put(a2.a_2.k("", ""), code);
                            object.put(a2.a_2.k("", ""), description);
                        }
                        LandingPageController.this.loadTracker.onError(object);
                    } catch (JSONException ignored) {}
                }
                super.onReceivedError(view, code, description, failingUrl);
            }

            // Only main-frame responses mark the second page as failed. HTTP errors of every
            // request are passed to the tracker.
            @Override
            @TargetApi(21)
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
                if (request != null && request.isForMainFrame()) {
                    secondPageLoaded = false;
                    if (response != null) {
                        LandingPageController.this.errorCode = response.getStatusCode();
                        LandingPageController.this.errorMessage = a2.a_2.k("", "");
                    }
                }
                if (LandingPageController.this.loadTracker != null) {
                    try {
                        JSONObject object = new JSONObject();
                        if (response != null) {
                            object.put(a2.a_2.k("", ""),
                                    response.getStatusCode());
                            object.put(a2.a_2.k("", ""), response.getReasonPhrase());
                        }
                        LandingPageController.this.loadTracker.onError(object);
                    } catch (JSONException ignored) {}
                }
                if (request != null) {
                    super.onReceivedHttpError(view, request, response);
                }
            }

            @Override
            @TargetApi(23)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Ignored urls are dropped first. After that, any error, including a subresource
                // error, marks the second page as failed.
                if (request != null && request.getUrl() != null && shouldIgnoreError(request.getUrl().toString())) {
                    return;
                }
                secondPageLoaded = false;
                if (LandingPageController.this.loadTracker != null) {
                    try {
                        JSONObject object = new JSONObject();
                        if (Build.VERSION.SDK_INT >= 23 && error != null) {
                            object.put(a2.a_2.k("", ""), error.getErrorCode());
                            object.put(a2.a_2.k("", ""), error.getDescription());
                        }
                        LandingPageController.this.loadTracker.onError(object);
                    } catch (JSONException ignored) {}
                }
                if (error != null) {
                    LandingPageController.this.errorCode = error.getErrorCode();
                    LandingPageController.this.errorMessage = String.valueOf(error.getDescription());
                }
                // The base class is called only when there is a request to pass on.
                if (request == null) {
                    return;
                }
                super.onReceivedError(view, request, error);
            }
        };
        secondWebView.setWebViewClient(client);
        // Progress is passed on to the external listener only when the page WebView is external.
        secondWebView.setWebChromeClient(new WebChromeClientImpl(secondJsBridge, pageStats) {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                if (rewardContext.isExternalWebView && rewardContext.progressListener != null) {
                    rewardContext.progressListener.onProgressChanged(view, progress);
                }
            }
        });
        WebViewUtils.loadUrl(secondWebView, secondPageUrl);
        // Set right after the load starts, so it reads true until an error callback clears it.
        secondPageLoaded = true;
    }

    /**
     * If the second page is already visible and loaded, this only sends the shown notification
     * again. Otherwise it hides the main page and top bar skip button, then shows the second page
     * or ends with its failure path. It marks the second page as shown in either case.
     */
    public void showSecondPage() {
        // The second page's load result becomes the shared result that isLoadSuccess and
        // isPageLoadSuccess return.
        loadingState.set(secondPageLoaded);
        if (secondWebView.getVisibility() == 0 && secondPageLoaded) {
            notifySecondPageShown();
        } else {
            rewardContext.topBar.showSkip(false);
            rewardContext.pageManager.hidePage();
            // The main bridge is told it is silent and hidden before its WebView is hidden.
            sendAudioState(jsBridge, true, false);
            sendVisibilityEvent(jsBridge, false);
            setBridgeVisible(jsBridge, false);
            pageWebView.hide();
            if (secondPageLoaded) {
                // The second bridge gets audio with the context's muted flag and playing=true. The
                // pending message 600 is cancelled because the page is now on screen.
                secondWebView.setVisibility(0);
                sendAudioState(secondJsBridge, rewardContext.muted, true);
                sendVisibilityEvent(secondJsBridge, true);
                setBridgeVisible(secondJsBridge, true);
                rewardContext.handler.removeMessages(600);
                RewardContext context = rewardContext;
                // When the video controller does not handle the end-card layout, the layout is
                // shown directly.
                if (!context.videoController.handleSecondPage(context.endCardLayout)) {
                    rewardContext.endCardLayout.show();
                }
            } else {
                // If the second page failed, the page manager is finished with code 5 when it is
                // active, and the video controller is told about the failure.
                if (rewardContext.pageManager.isActive()) {
                    rewardContext.pageManager.finish(5);
                }
                rewardContext.videoController.onSecondPageFailed();
            }
            secondPageShown = true;
        }
    }

    public SSWebView getPageWebView() {
        return pageWebView;
    }

    public SSWebView getSecondWebView() {
        return secondWebView;
    }

    /**
     * Binds the content view and both WebViews. The main page uses the provider's WebView when the
     * page is external and a provider is set; otherwise it uses the layout view. A WebView that is
     * not enabled for this ad is hidden. It also registers a one-shot layout listener that sends
     * the measured page size to the bridge.
     */
    public void initViews() {
        contentView = rewardContext.activity.findViewById(android.R.id.content);
        RewardContext context = rewardContext;
        AdCommonHelper provider;
        if ((useExternalWebView = context.isExternalWebView) && (provider = webViewProvider) != null) {
            this.pageWebView = provider.getWebView();
        } else if ((this.pageWebView = (SSWebView) context.activity.findViewById(ResourceIds.LANDING_WEB_VIEW)) != null && AdModel.isLandingPageEnabled(adInfo)) {
            this.pageWebView.initSettings();
        } else {
            ScreenUtils.setVisibility(this.pageWebView, 8);
        }
        // The second WebView is set up only for video landing pages and is hidden otherwise.
        if ((secondWebView = (SSWebView) rewardContext.activity.findViewById(ResourceIds.SECOND_WEB_VIEW)) != null && AdTypeChecker.isVideoLandingPage(adInfo)) {
            secondWebView.initSettings();
            secondWebView.setDisplayZoomControls(false);
        } else {
            ScreenUtils.setVisibility(secondWebView, 8);
        }
        View pageView = this.pageWebView;
        if (pageView != null) {
            pageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (pageWebView != null && pageWebView.getViewTreeObserver() != null) {
                        // The listener removes itself on the first layout pass, so the size is
                        // sent at most once, and only if the page is visible then.
                        pageWebView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int measuredWidth = pageWebView.getMeasuredWidth();
                        int measuredHeight = pageWebView.getMeasuredHeight();
                        if (pageWebView.getVisibility() == 0) {
                            LandingPageController.this.sendPageSize(measuredWidth, measuredHeight);
                        }
                    }
                }
            });
        }
        SSWebView second = secondWebView;
        if (second != null) {
            // The second WebView gets a default client here. loadSecondPage later replaces it with
            // a client that feeds the tracker.
            second.setLandingPage(true);
            secondWebView.setTag(AdTypeChecker.isVideoLandingPage(adInfo) ? adTag : a2.a_2.k("", ""));
            secondWebView.setWebViewClient(new SSWebView.DefaultWebViewClient());
            secondWebView.setMaterialMeta(adInfo.getMaterialMeta());
        }
    }

    public void sendPageVisibility(boolean visible) {
        sendVisibilityEvent(jsBridge, visible);
    }

    /**
     * Tells the page manager first, then sends the muted flag to the main bridge. Does nothing
     * before initJsBridge or once the activity is finishing.
     */
    public void setMuted(boolean muted) {
        if (jsBridge != null && !rewardContext.activity.isFinishing()) {
            rewardContext.pageManager.setMuted(muted);
            try {
                JSONObject object = new JSONObject();
                object.put(a2.a_2.k("", ""), muted);
                jsBridge.sendEvent(a2.a_2.k("", ""), object);
            } catch (Exception ignored) {}
        }
    }

    /**
     * Copies orientation and container size before initViews runs. Because initialized guards it,
     * later calls keep the first values and views.
     */
    public void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        RewardContext context = rewardContext;
        orientation = context.orientation;
        adHeight = context.containerHeight;
        adWidth = context.containerWidth;
        // The time spent in initViews is kept in initCostTime, which loadPage reports with the
        // loader result.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        initViews();
        initCostTime = SystemClock.elapsedRealtime() - elapsedRealtime;
    }

    /**
     * Installs the main page clients through setupWebView with a listener for page results,
     * playable start and progress. It then sets download listeners that notify the dialog helper
     * and pause the video.
     */
    public void setupPage(String eventTag, VideoContainer videoContainer) {
        setupWebView(eventTag, new PageLoadListener() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Once the activity is finishing, page results are no longer passed to the page
                // manager.
                if (rewardContext.activity.isFinishing()) {
                    return;
                }
                rewardContext.pageManager.onPageLoadResult(LandingPageController.this.isLoadSuccess());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Starts the playable once, on the first page start of a playable ad.
                if (!pageStartHandled && AdTypeChecker.isPlayable(rewardContext.ad)) {
                    pageStartHandled = true;
                    rewardContext.pageManager.startPlayable(rewardContext.playableType, rewardContext.ad, rewardContext.activity.isRewardVideo());
                    if (!AdTypeChecker.hasSecondPage(adInfo)) {
                        // Without a second page, message 600 is scheduled after the page manager's
                        // timeout, converted from seconds. For example, a timeout of 5 gives 5000
                        // ms.
                        rewardContext.handler.sendEmptyMessageDelayed(600, rewardContext.pageManager.getPlayableTimeout() * 1000L);
                    }
                    rewardContext.pageManager.onPlayableStarted();
                    rewardContext.activity.onPlayableShown();
                }
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                try {
                    // For playable ads with progress enabled, progress goes to the page manager
                    // and nowhere else. Otherwise it goes to the external progress listener when
                    // there is one.
                    if (AdTypeChecker.isPlayable(rewardContext.ad) && rewardContext.ad.isPlayableProgressEnabled() && !rewardContext.activity.isFinishing()) {
                        rewardContext.pageManager.updateProgress(progress);
                        return;
                    }
                    if (rewardContext.isExternalWebView && rewardContext.progressListener != null) {
                        rewardContext.progressListener.onProgressChanged(view, progress);
                    }
                } catch (Exception ignored) {}
            }
        });
        if (AdTypeChecker.isPlayable(rewardContext.ad)) {
            // Playable ads also configure the second WebView and give the page manager its own
            // download listener.
            configureWebView(secondWebView);
            rewardContext.pageManager.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                    rewardContext.dialogHelper.onDownloadStart();
                    VideoContainer container = videoContainer;
                    if (container != null) {
                        container.pauseVideo();
                    }
                }
            });
        }
        RewardContext context = rewardContext;
        context.pageManager.setAdListener(context.adListener);
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                rewardContext.dialogHelper.onDownloadStart();
                VideoContainer container = videoContainer;
                if (container != null) {
                    container.pauseVideo();
                }
            }
        });
    }

    /**
     * Creates the load tracker and the two AdController bridges for the main and second WebViews.
     * The bridges are wired to size providers, lifecycle handlers, render callbacks and the bottom
     * bar click button. Nothing happens when there is no page WebView. setupPage passes jsBridge
     * to the WebView client, so this method must run first.
     */
    public void initJsBridge(RenderListener renderListener, String eventTag, TTBaseVideoActivity activity) {
        if (pageWebView == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The extra parameter is 3 for video landing pages and 2 otherwise, matching the tracker
        // type in createLoadTracker.
        if (AdTypeChecker.isVideoLandingPage(adInfo)) {
            params.put(a2.a_2.k("", ""), 3);
        } else {
            params.put(a2.a_2.k("", ""), 2);
        }
        loadTracker = createLoadTracker();
        this.jsBridge = new AdController(rewardContext.activity);
        String requestId = adInfo.getRequestId();
        AdController controller = this.jsBridge.setWebView(pageWebView).setAdInfo(adInfo).setAdId(adInfo.getAdId()).setLogExtra(adInfo.getLogExtra());
        boolean rewardVideo = activity.isRewardVideo();
        // The source is 7 for reward video activities and 5 otherwise. The second bridge uses the
        // same rule.
        int rewardSource = 7;
        controller.setSource(rewardVideo ? 7 : 5).setSizeProvider(new WebViewSizeProvider(pageWebView)).setRequestId(requestId).setTargetView(pageWebView)
                .setEventTag(hasPreloadParam() ? a2.a_2.k("", "") : eventTag).setExtraParams(params).setLoadTracker(loadTracker)
                .setActionListener(new WebViewActionListener() {
            @Override
            public void onAction() {
                // A page action forwards to the page client and pauses the video through the
                // activity.
                if (webViewClient != null) {
                    webViewClient.handleAction();
                }
                VideoContainer container = activity;
                if (container != null) {
                    container.pauseVideo();
                }
            }
        });
        HashMap<String, Object> secondParams = new HashMap<>();
        // The second bridge gets its extra parameter only when the ad has a second page.
        if (AdTypeChecker.hasSecondPage(adInfo)) {
            secondParams.put(a2.a_2.k("", ""), 2);
        }
        (secondJsBridge = new AdController(rewardContext.activity)).setWebView(secondWebView).setAdInfo(adInfo).setAdId(adInfo.getAdId()).setLogExtra(adInfo.getLogExtra()).setSource(!activity.isRewardVideo() ? 5 : rewardSource).setSizeProvider(new WebViewSizeProvider(secondWebView)).setTargetView(secondWebView).setRequestId(requestId)
                .setEventTag(hasPreloadParam() ? a2.a_2.k("", "") : eventTag).setExtraParams(secondParams).setLoadTracker(loadTracker)
                .setActionListener(new WebViewActionListener() {
            @Override
            public void onAction() {
                if (webViewClient != null) {
                    webViewClient.handleAction();
                }
            }
        }).setSecondPageListener(new AdController.SecondPageListener() {
            // Runs when the second page's action fires. It stops the pending messages 600 and 700,
            // hides close, marks the ad clicked and notifies the end-card layout.
            @Override
            public void onTriggered() {
                secondPageActionDone = true;
                secondPageShown = false;
                rewardContext.handler.removeMessages(600);
                rewardContext.handler.removeMessages(700);
                rewardContext.topBar.showClose(false);
                rewardContext.clicked = true;
                rewardContext.endCardLayout.onClick();
                Logger2.debug(a2.a_2.k("", ""),
                        a2.a_2.k("", "")
                        + adInfo.isDirectClickEnabled());
                // Without direct click, and with a valid click url, the bottom bar button's
                // listener is wrapped. That listener is stored as a view tag keyed by the button's
                // own id. The wrapper, a SecondPageClickHandler, restores the listener after one
                // click.
                if (!adInfo.isDirectClickEnabled() && UrlUtils.isValidUrl(AdTypeChecker.getClickUrl(adInfo))) {
                    View view = rewardContext.bottomBar.getClickButton();
                    View.OnClickListener tag = (View.OnClickListener) view.getTag(view.getId());
                    if (tag != null) {
                        SecondPageClickHandler handler = new SecondPageClickHandler(rewardContext, view, tag);
                        view.setOnClickListener(handler);
                        view.setOnTouchListener(handler);
                    }
                }
            }
        });
        // The lifecycle handlers pause and resume each bridge's own WebView.
        this.jsBridge.setLifecycleListener(new WebViewLifecycleHandler(pageWebView));
        secondJsBridge.setLifecycleListener(new WebViewLifecycleHandler(secondWebView));
        // The main bridge's target view becomes the bottom bar click button, replacing the page
        // WebView set above.
        this.jsBridge.setTargetView(rewardContext.bottomBar.getClickButton()).setAdListener(rewardContext.adListener).setRenderListener(renderListener).setPlayableCallback(rewardContext.pageManager.getPlayableCallback()).setRenderCallback(new RenderCallback() {
            @Override
            public void onRenderResult(boolean success, int code, String message) {
                if (success) {
                    rewardContext.pageManager.onRenderSuccess();
                }
                // Render results reach the load tracker only when playable reporting is enabled
                // and the page is not a video landing page.
                if (AdModel.isPlayableReportEnabled(rewardContext.ad) && !AdTypeChecker.isVideoLandingPage(rewardContext.ad)) {
                    Logger2.debug(a2.a_2.k("",
                            ""),
                            a2.a_2.k("", "") + success);
                    LandingPageController.this.onRenderResult(success, code, message);
                }
            }

            @Override
            public void onClick() {
                // Clicks from the page are marked as page clicks and then sent through the bottom
                // bar button, so they follow the native click path.
                clickFromPage = true;
                rewardContext.bottomBar.getClickButton().performClick();
            }
        });
        // Passes the current hasUrlFlag, so initPageUrl must already have run for the flag to be
        // up to date.
        this.jsBridge.setUrlFlag(hasUrlFlag);
        secondJsBridge.setTargetView(rewardContext.bottomBar.getClickButton()).setRenderCallback(new RenderCallback() {
            @Override
            public void onClick() {
                clickFromPage = true;
                rewardContext.bottomBar.getClickButton().performClick();
            }

            @Override
            public void onRenderResult(boolean success, int code, String message) {}
        });
    }

    /**
     * Sets visibility on the SSWebView and its inner WebView. For landing-page-type ads it also
     * tags the view and passes the material metadata.
     */
    public void setPageVisibility(int visibility) {
        ScreenUtils.setVisibility(this.pageWebView, visibility);
        SSWebView webView = this.pageWebView;
        if (webView != null) {
            ScreenUtils.setVisibility(webView.getWebView(), visibility);
        }
        if (this.pageWebView != null && (adInfo.isLandingPageType() || AdTypeChecker.isVideoLandingPage(adInfo))) {
            this.pageWebView.setLandingPage(true);
            this.pageWebView.setTag(AdTypeChecker.isVideoLandingPage(adInfo) ? adTag : a2.a_2.k("", ""));
            this.pageWebView.setMaterialMeta(adInfo.getMaterialMeta());
        }
        // Each call that makes the page visible, for an ad with a second page, loads the second
        // page again.
        if (visibility == 0 && AdTypeChecker.hasSecondPage(adInfo)) {
            loadSecondPage();
        }
    }

    public void setPageVisible(boolean visible) {
        setBridgeVisible(jsBridge, visible);
    }

    /**
     * Tells the page manager first, then sends 1 or 0 to the bridge. Exceptions are swallowed, so
     * a null bridge only skips the event.
     */
    public void sendVisibilityEvent(AdController bridge, boolean visible) {
        try {
            rewardContext.pageManager.onVisibilityChanged(visible);
            JSONObject object = new JSONObject();
            object.put(a2.a_2.k("", ""), visible ? 1 : 0);
            bridge.sendEvent(a2.a_2.k("", ""), object);
        } catch (Exception ignored) {}
    }

    /**
     * Sends the width and height to the main bridge unless the bridge does not exist yet or the
     * activity is finishing.
     */
    public void sendPageSize(int width, int height) {
        if (jsBridge != null && !rewardContext.activity.isFinishing()) {
            try {
                JSONObject object = new JSONObject();
                object.put(a2.a_2.k("", ""), width);
                object.put(a2.a_2.k("", ""), height);
                jsBridge.sendEvent(a2.a_2.k("", ""), object);
            } catch (Exception e) {
                a2.a_2.k("", "");
            }
        }
    }

    public void setLoadEnabled(boolean enabled) {
        loadEnabledFlag = enabled;
    }

    // Appends the layout parameters to the landing page url
    private static String buildUrl(String url, AdModel adModel, int orientation, int width, int height) {
        // The aspect ratio is read before the empty check, so the ad model is used even when the
        // url is empty.
        float aspectRatio = adModel.getAspectRatio();
        if (!TextUtils.isEmpty(url)) {
            // In orientation 1 an extra segment is added first. The joining form depends on
            // whether the url already contains the checked marker.
            if (orientation == 1) {
                url = android.support.v4.media.ResourceHelper.buildWithSuffix("", "",
                        android.support.v4.media.BuilderHelper.newBuilder(url.contains(a2.a_2.k("", ""))
                        ? android.support.v4.media.ResourceHelper.buildWithSuffix("", "",
                        android.support.v4.media.BuilderHelper.newBuilder(url))
                        : android.support.v4.media.ResourceHelper.buildWithSuffix("", "",
                        android.support.v4.media.BuilderHelper.newBuilder(url))));
            }
            // Width, height and aspect ratio are appended with the same marker-dependent joining
            // form. For example, a 1080 by 1920 container adds those two numbers followed by the
            // ratio.
            url = android.support.v4.media.BuilderHelper.newBuilder(url.contains(a2.a_2.k("", ""))
                    ? android.support.v4.media.ResourceHelper.buildWithSuffix("", "",
                    android.support.v4.media.BuilderHelper.newBuilder(url))
                    : android.support.v4.media.ResourceHelper.buildWithSuffix("", "",
                    android.support.v4.media.BuilderHelper.newBuilder(url)))
                    .append(a2.a_2.k("", "")).append(width)
                    .append(a2.a_2.k("", "")).append(height)
                    .append(a2.a_2.k("", "")).append(aspectRatio).toString();
        }
        // Common parameters are added to every url except video landing page urls.
        return !AdTypeChecker.isVideoLandingPage(adModel) ? LinkUtils.appendCommonParams(url) : url;
    }

    public void setWebViewProvider(AdCommonHelper provider) {
        webViewProvider = provider;
    }

    public void setPageAlpha(float alpha) {
        ScreenUtils.setAlpha(pageWebView, alpha);
    }

    /**
     * Does nothing before the main bridge exists or once the activity is finishing.
     */
    public void setBridgeVisible(AdController bridge, boolean visible) {
        if (jsBridge != null && !rewardContext.activity.isFinishing()) {
            bridge.setVisible(visible);
        }
    }

    /**
     * Builds pageStats and the main page's WebView client, installs the touch listener for
     * landing-page-type ads and the chrome client, and applies the WebView settings. It ends by
     * calling loadPage whether or not a WebView exists.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupWebView(String eventTag, PageLoadListener listener) {
        SSWebView webView = this.pageWebView;
        if (webView != null && webView.getWebView() != null) {
            (pageStats = new WebViewTracker(adInfo, this.pageWebView.getWebView(), new LoadListener() {
                // After a load, preload statistics are reported only when a preload channel is
                // set.
                @Override
                public void notifyLoad(int status) {
                    if (!TextUtils.isEmpty(geckoChannel)) {
                        // The passed-through count is requests minus hits. For example, 10
                        // intercepted requests with 7 hits reports 3.
                        AdEventReporter.Sender.reportPlayDetail(geckoResourceCount, geckoMissCount, interceptHitCount,
                                interceptRequestCount - interceptHitCount, adInfo,
                                a2.a_2.k("", ""), status);
                    }
                }
            }, geckoStatus).setTrackingEnabled(true)).setPageUrl(hasPreloadParam() ? a2.a_2.k("", "") : eventTag);
            pageStats.setSessionId(adTag);
            pageStats.setActive(true);
            AdWebViewClient client;
            // The client receives the jsBridge that exists at this moment.
            client = new AdWebViewClient(AppContext.getContext(), this.jsBridge,
                    adInfo.getAdId(), pageStats, adInfo.isLandingPageType() || AdTypeChecker.isVideoLandingPage(adInfo)) {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // A finished page always allows a later load, even when the checks below
                    // return early.
                    urlLoaded = false;
                    // Below 70 percent progress the page is not treated as finished. For example,
                    // at progress 60 pageLoadFinished stays false and no listener is called.
                    if (view != null && view.getProgress() < 70) {
                        return;
                    }
                    pageLoadFinished = true;
                    // Volume tracking starts with the page. The current volume becomes the
                    // baseline that onVolumeChanged compares with.
                    DeviceUtils.AudioInfoReceiver.register(LandingPageController.this);
                    currentVolume = DeviceUtils.getCurrentVolume();
                    PageStatsTracker tracker = LandingPageController.this.loadTracker;
                    if (tracker != null) {
                        tracker.onPageFinished();
                    }
                    rewardContext.pageManager.onPageFinished(url);
                    PageLoadListener loadListener = listener;
                    if (loadListener != null) {
                        loadListener.onPageFinished(view, url);
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    PageStatsTracker tracker = LandingPageController.this.loadTracker;
                    if (tracker != null) {
                        tracker.onPageStarted();
                    }
                    PageLoadListener loadListener = listener;
                    if (loadListener != null) {
                        loadListener.onPageStarted(view, url, favicon);
                    }
                }

                // Legacy error callback. From API 23 on it returns at once and the request-based
                // overload handles errors.
                @Override
                public void onReceivedError(WebView view, int code, String description, String failingUrl) {
                    super.onReceivedError(view, code, description, failingUrl);
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt >= 23) {
                        return;
                    }
                    if (shouldIgnoreError(failingUrl)) {
                        return;
                    }
                    // Marks the load failed, stores the code and description and allows a new
                    // load. The page manager gets the error before the tracker does.
                    loadingState.set(false);
                    LandingPageController controller = LandingPageController.this;
                    controller.errorCode = code;
                    controller.errorMessage = description;
                    controller.urlLoaded = false;
                    rewardContext.pageManager.onReceivedError(code, description, failingUrl);
                    if (LandingPageController.this.loadTracker != null) {
                        try {
                            JSONObject object = new JSONObject();
                            if (sdkInt >= 23) {
                                object.put(a2.a_2.k("", ""), code);
                                object.put(a2.a_2.k("", ""), description);
                            }
                            LandingPageController.this.loadTracker.onError(object);
                        } catch (JSONException ignored) {}
                    }
                }

                // Every HTTP error is passed to the page manager. Only main-frame responses mark
                // the load failed and store the status code.
                @Override
                @TargetApi(21)
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
                    rewardContext.pageManager.onReceivedHttpError(request.isForMainFrame(), request.getUrl().toString(), response.getStatusCode());
                    if (request.getUrl() != null) {
                        a2.a_2.k("", "");
                        a2.a_2.k("", "");
                        request.getUrl().toString();
                    }
                    if (request.isForMainFrame()) {
                        loadingState.set(false);
                        urlLoaded = false;
                        LandingPageController.this.errorCode = response.getStatusCode();
                        LandingPageController.this.errorMessage = a2.a_2.k("", "");
                    }
                    if (LandingPageController.this.loadTracker != null) {
                        try {
                            JSONObject object = new JSONObject();
                            object.put(a2.a_2.k("", ""),
                                    response.getStatusCode());
                            object.put(a2.a_2.k("", ""), response.getReasonPhrase());
                            LandingPageController.this.loadTracker.onError(object);
                        } catch (JSONException ignored) {}
                    }
                    super.onReceivedHttpError(view, request, response);
                }

                // Video landing pages are answered from the video cache. Other pages are answered
                // from preloaded resources when a preload channel is set. Otherwise the request
                // falls through to the default handling.
                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    if (AdTypeChecker.isVideoLandingPage(adInfo)) {
                        long startTime = System.currentTimeMillis();
                        String landingUrl = AdTypeChecker.getLandingUrl(adInfo);
                        String cacheKey = adInfo.getVideo().getVideoCacheKey();
                        WebResourceResponse response = VideoCacheManager.getInstance().shouldInterceptRequest(cacheKey, landingUrl, url);
                        long endTime = System.currentTimeMillis();
                        if (LandingPageController.this.loadTracker != null) {
                            ResourceTypeUtils.ResourceType type = ResourceTypeUtils.getResourceType(url);
                            // Result 1 means the cache answered the request and 2 means it did
                            // not. Only HTML and image requests are recorded with their timing.
                            int result;
                            if (response != null) {
                                result = 1;
                            } else {
                                result = 2;
                            }
                            if (type == ResourceTypeUtils.ResourceType.HTML) {
                                LandingPageController.this.loadTracker.onHtmlIntercepted(url, startTime, endTime, result);
                            } else if (type == ResourceTypeUtils.ResourceType.IMAGE) {
                                LandingPageController.this.loadTracker.onImageIntercepted(url, startTime, endTime, result);
                            }
                        }
                        return response;
                    }
                    try {
                        if (TextUtils.isEmpty(geckoChannel)) {
                            return super.shouldInterceptRequest(view, url);
                        }
                        // Each request is counted before lookup, a found response is counted as a
                        // hit, and a result message of 2 is counted as a miss. notifyLoad reports
                        // these counts.
                        interceptRequestCount++;
                        WebResourceResponseModel model = GeckoPreloader.getInstance()
                                .findResource(geckoLoader, geckoChannel, url);
                        if (model != null && model.getWebResourceResponse() != null) {
                            interceptHitCount++;
                            Logger2.debug(a2.a_2.k("",
                                    ""),
                                    a2.a_2.k("", ""));
                            return model.getWebResourceResponse();
                        }
                        if (model != null && model.getMsg() == 2) {
                            geckoMissCount++;
                        }
                        return super.shouldInterceptRequest(view, url);
                    } catch (Throwable t) {
                        Logger2.error(a2.a_2.k("",
                                ""),
                                a2.a_2.k("",
                                ""), t);
                        return super.shouldInterceptRequest(view, url);
                    }
                }

                // Error callback for API 23 and above. Ignored urls are dropped.
                @Override
                @TargetApi(23)
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    int sdkInt = Build.VERSION.SDK_INT;
                    if (sdkInt < 23) {
                        return;
                    }
                    if (error != null && request != null && request.getUrl() != null) {
                        a2.a_2.k("", "");
                        a2.a_2.k("",
                                "");
                        Objects.toString(error.getDescription());
                        a2.a_2.k("", "");
                        request.getUrl().toString();
                    }
                    if (request != null && request.getUrl() != null && shouldIgnoreError(request.getUrl().toString())) {
                        return;
                    }
                    // Only main-frame errors go to the page manager.
                    if (error != null && request != null && request.isForMainFrame()) {
                        rewardContext.pageManager
                                .onReceivedError(error.getErrorCode(), String.valueOf(error.getDescription()),
                                String.valueOf(request.getUrl()));
                    }
                    // A main-frame error, or one with no request, marks the load failed and allows
                    // a new load. Subresource errors only reach the tracker and the error fields.
                    if (request == null || request.isForMainFrame()) {
                        loadingState.set(false);
                        urlLoaded = false;
                    }
                    if (LandingPageController.this.loadTracker != null) {
                        try {
                            JSONObject object = new JSONObject();
                            if (sdkInt >= 23 && error != null) {
                                object.put(a2.a_2.k("", ""), error.getErrorCode());
                                object.put(a2.a_2.k("", ""), error.getDescription());
                            }
                            LandingPageController.this.loadTracker.onError(object);
                        } catch (JSONException ignored) {}
                    }
                    if (error != null) {
                        LandingPageController.this.errorCode = error.getErrorCode();
                        LandingPageController.this.errorMessage = String.valueOf(error.getDescription());
                    }
                }

                // Passes the request's url to the string overload, so both paths share the cache
                // and counting logic. A failure falls back to the base handling.
                @Override
                @TargetApi(21)
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    try {
                        return shouldInterceptRequest(view, request.getUrl().toString());
                    } catch (Throwable t) {
                        Logger2.error(a2.a_2.k("",
                                ""),
                                a2.a_2.k("", ""),
                                t);
                        return super.shouldInterceptRequest(view, request);
                    }
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    super.onReceivedSslError(view, handler, error);
                }
            };
            // The client is kept in webViewClient. The bridges' action listeners and the touch
            // listener's click info use it.
            webViewClient = client;
            this.pageWebView.setWebViewClient(client);
            webViewClient.setAdInfo(adInfo);
            webViewClient.setEventTag(a2.a_2.k(isFullScreen ? "" : "",
                    ""));
            // Touch tracking and click reporting run only for landing-page-type ads.
            if (adInfo.isLandingPageType()) {
                SSWebView touchWebView = this.pageWebView;
                if (touchWebView != null && touchWebView.getWebView() != null) {
                    this.pageWebView.getWebView().setOnTouchListener(new View.OnTouchListener() {
                        // The system touch slop is the largest finger movement that still counts
                        // as a tap.
                        private final int touchSlop = AppContext.getTouchSlop();

                        @Override
                        public boolean onTouch(View view, MotionEvent event) {
                            WebViewTracker tracker = LandingPageController.this.pageStats;
                            if (tracker != null) {
                                tracker.onTouchEvent(event.getActionMasked());
                            }
                            try {
                                // Masked actions map to touch types: DOWN 0, UP 3, CANCEL 4,
                                // others -1. MOVE gives 1 or 2, as set below.
                                int actionMasked = event.getActionMasked();
                                int touchType;
                                if (actionMasked != 0) {
                                    if (actionMasked != 1) {
                                        if (actionMasked != 2) {
                                            touchType = actionMasked != 3 ? -1 : 4;
                                        } else {
                                            float rawX = event.getRawX();
                                            float rawY = event.getRawY();
                                            // Moving past the touch slop from the down point in
                                            // either axis cancels the click report for this
                                            // gesture.
                                            if (Math.abs(rawX - downX) >= touchSlop
                                                    || Math.abs(rawY - downY) >= touchSlop) {
                                                canRecordTouch = false;
                                            }
                                            totalMoveX = totalMoveX + Math.abs(event.getX() - downX);
                                            totalMoveY = totalMoveY + Math.abs(event.getY() - downY);
                                            // A move is type 1 when more than 200 ms have passed
                                            // and either total distance is above 8, otherwise type
                                            // 2. For example, 250 ms with total X 12 gives 1.
                                            touchType = System.currentTimeMillis() - touchDownTime > 200L
                                                    && (totalMoveX > 8.0F || totalMoveY > 8.0F) ? 1 : 2;
                                            // For an external page, a raw vertical drag of more
                                            // than 8 pixels down or up is sent to the provider as
                                            // a swipe.
                                            if (useExternalWebView) {
                                                if (rawY - downY > 8.0F) {
                                                    webViewProvider.onSwipeDown();
                                                }
                                                if (rawY - downY < -8.0F) {
                                                    webViewProvider.onSwipeUp();
                                                }
                                            }
                                        }
                                    } else {
                                        touchType = 3;
                                    }
                                } else {
                                    // A new gesture resets the touch state and starts a new sample
                                    // array.
                                    canRecordTouch = true;
                                    touchPoints = new SparseArray<>();
                                    downX = event.getRawX();
                                    downY = event.getRawY();
                                    touchDownTime = System.currentTimeMillis();
                                    try {
                                        long landingPageClickBegin = pageWebView.getLandingPageClickBegin();
                                        // An earlier click-begin time recorded by the WebView
                                        // replaces the down time and is cleared, so it is used
                                        // only once.
                                        if (landingPageClickBegin > 0L && landingPageClickBegin < touchDownTime) {
                                            touchDownTime = landingPageClickBegin;
                                            pageWebView.setLandingPageClickBegin(-1L);
                                        }
                                    } catch (Exception ignored) {}
                                    totalMoveX = -1.0F;
                                    totalMoveY = -1.0F;
                                    touchType = 0;
                                }
                                // Each action type keeps only its latest sample. Down, move and up
                                // therefore give 3 entries.
                                touchPoints
                                        .put(event.getActionMasked(),
                                        new AdSlotInfo.TouchListener(touchType, event.getSize(),
                                        event.getPressure(), System.currentTimeMillis()));
                                // A click is reported on the primary pointer's UP only while the
                                // view is visible with alpha 1, and only when this is the first
                                // click or repeats are allowed, and the gesture stayed within the
                                // slop.
                                if (event.getAction() == 1 && view.getVisibility() == 0
                                        && Float.valueOf(view.getAlpha()).intValue() == 1 && (!clickReported
                                        || AdModelUtils.allowRepeatClick(adInfo))
                                        && canRecordTouch) {
                                    JSONObject object = new JSONObject();
                                    object.put(a2.a_2.k("", ""),
                                            downX);
                                    object.put(a2.a_2.k("", ""),
                                            downY);
                                    object.put(a2.a_2.k("", ""),
                                            touchDownTime);
                                    object.put(a2.a_2.k("", ""),
                                            event.getRawX());
                                    object.put(a2.a_2.k("", ""),
                                            event.getRawY());
                                    long currentTimeMillis = System.currentTimeMillis();
                                    // The end time is the current time, unless the WebView
                                    // recorded a positive click-end time earlier than now; that
                                    // recorded value is then used and cleared.
                                    resolveClickEnd: {
                                        long landingPageClickEnd;
                                        try {
                                            landingPageClickEnd = pageWebView.getLandingPageClickEnd();
                                            if (landingPageClickEnd <= 0L || landingPageClickEnd >= currentTimeMillis) {
                                                break resolveClickEnd;
                                            }
                                        } catch (Exception ignored) {
                                            break resolveClickEnd;
                                        }
                                        try {
                                            pageWebView.setLandingPageClickEnd(-1L);
                                        } catch (Exception ignored) {}
                                        currentTimeMillis = landingPageClickEnd;
                                    }
                                    object.put(a2.a_2.k("", ""),
                                            currentTimeMillis);
                                    int[] location = new int[2];
                                    // The click area view is found by a different id depending on
                                    // whether the page is external. Its screen position and size
                                    // are added when the view exists.
                                    if (useExternalWebView) {
                                        clickTargetView = rewardContext.activity.findViewById(ResourceIds.CLICK_AREA);
                                    } else {
                                        clickTargetView = rewardContext.activity.findViewById(520093713);
                                    }
                                    if (clickTargetView != null) {
                                        clickTargetView.getLocationOnScreen(location);
                                        object.put(a2.a_2.k("", ""), location[0]);
                                        object.put(a2.a_2.k("", ""), location[1]);
                                        object.put(a2.a_2.k("", ""),
                                                clickTargetView.getWidth());
                                        object.put(a2.a_2.k("", ""),
                                                clickTargetView.getHeight());
                                    }
                                    if (contentView != null) {
                                        int[] contentLocation = new int[2];
                                        contentView.getLocationOnScreen(contentLocation);
                                        object.put(a2.a_2.k("", ""), contentLocation[0]);
                                        object.put(a2.a_2.k("", ""), contentLocation[1]);
                                        object.put(a2.a_2.k("", ""),
                                                contentView.getWidth());
                                        object.put(a2.a_2.k("", ""),
                                                contentView.getHeight());
                                    }
                                    object.put(a2.a_2.k("", ""),
                                            event.getToolType(0));
                                    object.put(a2.a_2.k("", ""),
                                            event.getDeviceId());
                                    object.put(a2.a_2.k("", ""),
                                            event.getSource());
                                    // Touch samples are serialized at level 1 when detailed touch
                                    // data is enabled in the SDK config, otherwise at level 2.
                                    object.put(a2.a_2.k("", ""),
                                            TouchEventSerializer.serialize(touchPoints,
                                            AdSdkConfig.getInstance().isTouchDetailEnabled() ? 1 : 2));
                                    // Encodes whether the gesture stayed within the slop: 1 when
                                    // it did, 2 otherwise.
                                    object.put(a2.a_2.k("", ""),
                                            canRecordTouch ? 1 : 2);
                                    object.put(a2.a_2.k("", ""), 2);
                                    // The click info goes to the client even when the report below
                                    // is skipped.
                                    if (webViewClient != null) {
                                        webViewClient.setClickInfo(object);
                                    }
                                    // No report is sent when a click was already reported or the
                                    // ad skips click reports.
                                    if (clickReported || AdModelUtils.skipClickReport(adInfo)) {
                                        return false;
                                    }
                                    // Full-screen and reward ads report the click under different
                                    // event labels.
                                    if (isFullScreen) {
                                        AdEventReporter.reportWithJson(adInfo,
                                                a2.a_2.k("", ""),
                                                a2.a_2.k("", ""), object);
                                    } else {
                                        AdEventReporter.reportWithJson(adInfo,
                                                a2.a_2.k("",
                                                ""),
                                                a2.a_2.k("", ""), object);
                                    }
                                    clickReported = true;
                                }
                            } catch (Throwable ignored) {
                                a2.a_2.k("", "");
                                a2.a_2.k("", "");
                            }
                            // Returning false lets the WebView handle every touch normally. This
                            // listener only observes.
                            return false;
                        }
                    });
                }
            }
            SSWebView chromeWebView = this.pageWebView;
            if (chromeWebView != null) {
                // Progress updates go to the base chrome client and then to the listener from
                // setupPage.
                chromeWebView.setWebChromeClient(new WebChromeClientImpl(this.jsBridge, pageStats) {
                    @Override
                    public void onProgressChanged(WebView view, int progress) {
                        super.onProgressChanged(view, progress);
                        PageLoadListener loadListener = listener;
                        if (loadListener != null) {
                            loadListener.onProgressChanged(view, progress);
                        }
                    }
                });
            }
            configureWebView(this.pageWebView);
            // From API 24 on, the page draws with a software layer. The background is set to
            // opaque white and zoom controls are hidden.
            if (Build.VERSION.SDK_INT >= 24) {
                this.pageWebView.setLayerType(1, null);
            }
            this.pageWebView.setBackgroundColor(-1);
            this.pageWebView.setDisplayZoomControls(false);
        }
        // Runs even without a WebView, so the native end card path in loadPage can still apply.
        loadPage();
    }

    /**
     * Empty urls are always ignored. For landing-page-type ads, urls ending with a checked suffix
     * are also ignored. Any other url counts as a real error.
     */
    private boolean shouldIgnoreError(String url) {
        boolean empty = TextUtils.isEmpty(url);
        boolean ignore = true;
        if (empty) {
            return true;
        }
        return !adInfo.isLandingPageType() || !url.endsWith(a2.a_2.k("", "")) ? false : ignore;
    }

    /**
     * A null WebView or a null listener leaves the current download listener in place.
     */
    public void setDownloadListener(DownloadListener listener) {
        SSWebView webView = this.pageWebView;
        if (webView != null && listener != null) {
            webView.setDownloadListener(listener);
        }
    }

    /**
     * Disables cache and zoom, sets the SDK user agent and blocks mixed content on the given
     * WebView. A null view is skipped.
     */
    public void configureWebView(SSWebView view) {
        if (view == null) {
            return;
        }
        WebViewSettings.create(rewardContext.activity).setCacheEnabled(false).setZoomEnabled(false).apply(view.getWebView());
        view.setUserAgentString(WebViewUtils.getUserAgent(view.getWebView(), 5703));
        view.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    public void sendAudioState(boolean muted, boolean playing) {
        sendAudioState(jsBridge, muted, playing);
    }

    /**
     * Sends the muted and playing flags to the given bridge. Exceptions are swallowed, so a null
     * bridge only skips the event.
     */
    public void sendAudioState(AdController bridge, boolean muted, boolean playing) {
        try {
            JSONObject object = new JSONObject();
            object.put(a2.a_2.k("", ""), muted);
            object.put(a2.a_2.k("", ""), playing);
            bridge.sendEvent(a2.a_2.k("", ""), object);
        } catch (Exception ignored) {}
    }

    /**
     * Passes the render result to the tracker as success or failure. Does nothing before
     * initJsBridge has created the tracker.
     */
    public void onRenderResult(boolean success, int code, String message) {
        RenderStatsTracker tracker = this.loadTracker;
        if (tracker == null) {
            return;
        }
        if (success) {
            tracker.onRenderSuccess();
        } else {
            tracker.onRenderFail(code, message);
        }
    }

    /**
     * Sends mute changes only on transitions through zero. For example, from -1 or 0 to 5 unmutes,
     * from 5 to 0 mutes, and from 5 to 3 sends nothing. The new volume always becomes the next
     * baseline.
     */
    @Override
    public void onVolumeChanged(int volume) {
        int lastVolume = this.currentVolume;
        if (lastVolume <= 0 && volume > 0) {
            Logger2.debug(a2.a_2.k("", ""),
                    a2.a_2.k("",
                    ""));
            setMuted(false);
        } else if (lastVolume > 0 && volume == 0) {
            Logger2.debug(a2.a_2.k("", ""),
                    a2.a_2.k("",
                    ""));
            setMuted(true);
        }
        this.currentVolume = volume;
    }

    public void hideSecondWebView() {
        ScreenUtils.setVisibility(secondWebView, 8);
    }

    /**
     * True only when the page finished past 70 percent progress and no failure was recorded.
     */
    public boolean isPageLoadSuccess() {
        return pageLoadFinished && loadingState.get();
    }

    public boolean isSecondPageShown() {
        return secondPageShown;
    }

    /**
     * True when there is no page WebView or it has no inner WebView, which is also when
     * setupWebView skips its setup.
     */
    public boolean isWebViewMissing() {
        SSWebView webView = this.pageWebView;
        return webView == null || webView.getWebView() == null;
    }

    public boolean isSecondPageActionDone() {
        return secondPageActionDone;
    }

    public void prepare() {}

    /**
     * Counts the distinct action types sampled in the current gesture, not the number of clicks.
     */
    public int getClickCount() {
        return touchPoints.size();
    }

    public long getClickTime() {
        return touchDownTime;
    }

    /**
     * Wraps the bottom bar button after the second-page action so the next click goes through
     * native click handling. After that one click, the button's original listeners are restored.
     */
    public static class SecondPageClickHandler extends NativeExpressVideoClickHandler
            implements NativeExpressVideoClickHandler.ClickListener {
        private final RewardContext rewardContext;
        private final View clickView;
        private final View.OnClickListener originalListener;

        public SecondPageClickHandler(RewardContext rewardContext, View clickView, View.OnClickListener listener) {
            // The source is 7 for full-screen ads and 5 otherwise. The extra info is fixed at
            // construction, and downloads use the dialog helper's download handling.
            super(rewardContext.activity, rewardContext.ad, rewardContext.slotId, rewardContext.isFullScreenAd ? 7 : 5);
            this.rewardContext = rewardContext;
            this.clickView = clickView;
            originalListener = listener;
            HashMap<String, Object> map = new HashMap<>();
            map.put(a2.a_2.k("", ""), Boolean.TRUE);
            map.put(a2.a_2.k("", ""), 2);
            setExtraInfo(map);
            setDownloadListener(rewardContext.dialogHelper.getDownloadHelper());
            setClickListener(this);
        }

        @Override
        public void handleClick(View view, float downX, float downY, float upX, float upY,
                SparseArray<AdSlotInfo.TouchListener> touchPoints, boolean isClick) {
            // Ads with direct click enabled skip the native handling. They run the original
            // listener and restore it right away.
            if (adModel.isDirectClickEnabled()) {
                originalListener.onClick(view);
                clickView.setOnTouchListener(null);
                clickView.setOnClickListener(originalListener);
                return;
            }
            // Other clicks use the base handling and then notify the activity that the ad was
            // clicked.
            super.handleClick(view, downX, downY, upX, upY, touchPoints, isClick);
            rewardContext.activity.onAdClicked();
        }

        @Override
        public void onClick(View view, int clickType) {
            clickView.setOnTouchListener(null);
            clickView.setOnClickListener(originalListener);
        }
    }

    /**
     * Pauses and resumes the WebView it wraps when its bridge asks. A null WebView is only logged.
     */
    public static class WebViewLifecycleHandler implements WebViewLifecycle {
        private final SSWebView webView;

        @Override
        public void onPause() {
            SSWebView view = webView;
            if (view == null) {
                Logger2.debug(a2.a_2.k("", ""),
                        a2.a_2.k("",
                        ""));
                return;
            }
            view.pause();
            Logger2.debug(a2.a_2.k("", ""),
                    a2.a_2.k("", ""));
        }

        @Override
        public void onResume() {
            SSWebView view = webView;
            if (view == null) {
                Logger2.debug(a2.a_2.k("", ""),
                        a2.a_2.k("",
                        ""));
                return;
            }
            // Resume restarts the WebView's timers instead of calling resume on the view.
            view.resumeTimers();
            Logger2.debug(a2.a_2.k("", ""),
                    a2.a_2.k("", ""));
        }

        private WebViewLifecycleHandler(SSWebView webView) {
            this.webView = webView;
        }
    }

    /**
     * Gives a bridge the view's measured size, falling back to the screen size.
     */
    public static class WebViewSizeProvider implements ViewSizeProvider {
        private final View view;

        public WebViewSizeProvider(View view) {
            this.view = view;
        }

        @Override
        public int getHeight() {
            View target = view;
            int measuredHeight;
            if (target != null) {
                measuredHeight = target.getMeasuredHeight();
            } else {
                measuredHeight = -1;
            }
            Logger2.error(a2.a_2.k("", ""),
                    a2.a_2.k("", "") + measuredHeight);
            // A view that is not measured yet, or is missing, uses the screen height. For example,
            // a measured height of 0 before layout returns the full screen height.
            return measuredHeight <= 0 ? ScreenUtils.getScreenHeight(AppContext.getContext()) : measuredHeight;
        }

        @Override
        public int getWidth() {
            View target = view;
            int measuredWidth;
            if (target != null) {
                measuredWidth = target.getMeasuredWidth();
            } else {
                measuredWidth = -1;
            }
            Logger2.error(a2.a_2.k("", ""),
                    a2.a_2.k("", "") + measuredWidth);
            // The width falls back to the screen width in the same way.
            return measuredWidth <= 0 ? ScreenUtils.getScreenWidth(AppContext.getContext()) : measuredWidth;
        }
    }

    /**
     * Callbacks that setupWebView passes on from the main page's WebView client and chrome client.
     */
    public interface PageLoadListener {
        void onProgressChanged(WebView view, int progress);

        void onPageFinished(WebView view, String url);

        void onPageStarted(WebView view, String url, Bitmap favicon);
    }
}
