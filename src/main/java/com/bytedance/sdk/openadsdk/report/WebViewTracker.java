/*
 * Tracks one ad WebView's load lifecycle and turns it into report events. The host forwards
 * WebView callbacks (page start, progress, navigation, finish, error, destroy) plus touch,
 * activity and show-time calls. The tracker records wall-clock and elapsedRealtime timestamps,
 * counts navigations and errors, and uses AtomicBoolean guards so the start, finish, load-time and
 * first-error events go out once each. Events pass through reportEventWithDuration to
 * AdEventReporter only when trackingEnabled is set and an AdModel exists, while timing reports
 * also need canReport. For closed dynamic pages, fetchSettings posts a FetchSettingsTask that ends
 * in sendReport, which builds a parameter string and runs it as script in the WebView.
 */
package com.bytedance.sdk.openadsdk.report;

import strings.Strings;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.WebUtils;
import com.bytedance.sdk.component.widget.PangleWebView;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdTypeChecker;
import com.bytedance.sdk.openadsdk.core.settings.SettingsConfig;
import com.bytedance.sdk.openadsdk.core.video.cache.VideoCacheManager;
import com.bytedance.sdk.openadsdk.report.listener.EventListener;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.bytedance.sdk.openadsdk.utils.ScreenUtils;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;

import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewTracker {

    /**
     * Creation time sent by sendReport. It is taken from PangleWebView's own timestamp when the
     * view is one, otherwise from the wall clock at construction.
     */
    private long createTime;

    // 进度回调的间断数
    private static final int[] PROGRESS_STEPS = new int[]{10, 30, 50, 75, 100};

    private final Context appContext;
    private WebView webView;
    private final AdModel adModel;
    private LoadListener loadListener;

    private final boolean disabled = false;
    /**
     * Index of the next PROGRESS_STEPS threshold to report. Once it equals PROGRESS_STEPS.length,
     * all five have been sent and progress events stop.
     */
    private int thresholdIndex = 0;
    // 未配置时为-1
    private long loadTimeout = -1;

    /**
     * Latest scroll percentage written by ProgressBridge from page script, clamped to 0..100 and
     * read when a summary is built.
     */
    private final AtomicInteger scrollPercent = new AtomicInteger(0);
    private String pageUrl = Strings.StringDecoder.get("", "");
    /**
     * Page outcome: 1 until decided, 2 once onPageFinished runs for a page not marked 3, and 3
     * after onNavigation sees a URL without the expected prefix. onPageFinished never overwrites
     * 3, and onNavigation never overwrites 2.
     */
    private int loadType = 1;
    /**
     * Gates every event sent through reportEventWithDuration, the scroll-script injection and the
     * timed count in onDestroy. It is false by default, so nothing is reported until
     * setTrackingEnabled(true).
     */
    private boolean trackingEnabled = false;

    /**
     * startReported guards the page-start event. finishReported is shared by onPageFinished and
     * onDestroy, so only the first of them runs its finish path. errorReported guards the
     * load-time event, and summarySent stops onDestroy from repeating a summary.
     */
    private final AtomicBoolean startReported = new AtomicBoolean(false);
    private final AtomicBoolean finishReported = new AtomicBoolean(false);
    private final AtomicBoolean errorReported = new AtomicBoolean(false);
    private final AtomicBoolean summarySent = new AtomicBoolean(false);

    // 会话计时相关
    private String sessionId;
    private boolean active = false;
    /**
     * Timing fields use elapsedRealtime, so changes to the device clock don't skew durations. They
     * are volatile so a value written on one thread is seen on others.
     */
    private volatile long startRealtime;
    /**
     * Zero means loading has not begun. onError ignores errors until onPageStarted or
     * onProgressChanged sets this.
     */
    private volatile long loadStartRealtime = 0L;
    private volatile long stopRealtime;
    private volatile long resumeRealtime;

    // 报告与统计
    private final AtomicInteger navigationCount = new AtomicInteger(0);
    private final AtomicInteger errorCount = new AtomicInteger(0);
    private final AtomicBoolean errorFlag = new AtomicBoolean(false);
    /**
     * Back-forward list index seen at the previous page start; a larger current index counts as
     * one forward navigation.
     */
    private volatile int lastHistoryIndex = 0;
    /**
     * statusCode, referer, extraInfo and needsReset hold the last values passed to onNavigation
     * and feed the finish event.
     */
    private int statusCode = -1;
    private String referer;
    /**
     * -1 means unset; the load-mode property is then left out of start and finish events. Mode 2
     * also switches one parameter value in sendReport.
     */
    private int loadMode = -1;
    private final AtomicBoolean durationReported = new AtomicBoolean(false);

    private boolean needsReset;
    private EventListener statsListener;
    /**
     * Returned by getHookUrlHttp when the view's history sits at index 0; otherwise that method
     * returns 0.
     */
    private static final int HOOK_URL_HTTP = 1;
    private String extraInfo;
    /**
     * Wall-clock times. lastActiveTime is refreshed on page start, touch and finish, and
     * pageShowTime is set by the host. The progress pair marks the first non-zero progress and the
     * first 100, and firstLoadTime marks the first page start.
     */
    private long lastActiveTime = 0;
    private long pageShowTime = 0;
    private long progressStartTime = 0;
    private long progressFinishTime = 0;
    private long firstLoadTime = 0;


    /**
     * Calls the two-argument constructor first, so the script bridge and timeout are set up before
     * the listener and load mode are stored.
     */
    public WebViewTracker(AdModel adModel, WebView webView, LoadListener loadListener, int loadMode) {
        this(adModel, webView);
        this.loadListener = loadListener;
        this.loadMode = loadMode;
    }

    /**
     * Object registered with addJavascriptInterface; page script calls readPercent with the scroll
     * percentage as text.
     */
    public class ProgressBridge {
        private ProgressBridge() {
        }

        @JavascriptInterface
        public void readPercent(String percent) {
            int rate = 0;
            try {
                // The text is parsed as a float and truncated, so "45.7" becomes 45. Values above
                // 100 become 100, while negative values and unparsable text leave the rate at 0.
                int val = Float.valueOf(percent).intValue();
                if (val > 100) {
                    rate = 100;
                } else if (val >= 0) {
                    rate = val;
                }
            } catch (Throwable ignore) {
            }
            scrollPercent.set(rate);
        }

        @JavascriptInterface
        public String getUrl() {
            return "";
        }
    }

    public WebViewTracker(AdModel adModel, WebView webView) {
        this.appContext = AppContext.getContext();
        this.adModel = adModel;
        this.webView = webView;
        // With a null WebView construction stops here, leaving createTime at 0, no bridge
        // registered and loadTimeout at -1.
        if (webView == null) {
            return;
        }
        if (webView instanceof PangleWebView) {
            createTime = ((PangleWebView) webView).timestamp;
        } else {
            createTime = System.currentTimeMillis();
        }
        try {
            this.webView.addJavascriptInterface(new ProgressBridge(), Strings.StringDecoder.get("", ""));
        } catch (Exception e) {
            Logger2.logError(Strings.StringDecoder.get("", ""), Strings.StringDecoder.get("", ""), e);
        }
        if (adModel != null && adModel.getExtraJson() != null) {
            // loadTimeout stays -1 when the extra JSON lacks the key. Later, -1 means the timeout
            // property is left out of progress events, and it picks the other flag value in
            // sendReport.
            loadTimeout = adModel.getExtraJson().optLong(Strings.StringDecoder.get("", ""), -1);
        }
    }

    /**
     * This and dispatchReport are static forwarders that let FetchSettingsTask and
     * FetchSettingsCallback reach the private isEnabled and sendReport.
     */
    public static boolean isEnabledFor(WebViewTracker tracker, SettingsConfig config, String eventType) {
        return tracker.isEnabled(config, eventType);
    }

    public static void dispatchReport(WebViewTracker tracker, int hookUrlHttp, String type) {
        tracker.sendReport(hookUrlHttp, type);
    }

    /**
     * 网页是否处于激活状态
     *
     * @return true：激活状态，false：停用状态
     */
    public boolean isActive() {
        return active;
    }

    /**
     * 启动网页计时
     */
    public void startTiming() {
        // Timing starts only when canReport holds; onPageFinished later subtracts startRealtime
        // from the current time.
        if (canReport()) {
            this.startRealtime = android.os.SystemClock.elapsedRealtime();
            AdEventReporter.reportAdInfo(this.adModel, this.sessionId);
        }
    }

    /**
     * 停止网页时长计时
     */
    public void stopTiming() {
        if (canReport()) {
            this.stopRealtime = android.os.SystemClock.elapsedRealtime();
            reportDuration();
        }
    }

    /**
     * 上报网页停留时长，只上报一次
     */
    public void reportDuration() {
        if (!canReport()) {
            return;
        }
        // Needs both a stop time and a resume time, and getAndSet lets only the first qualifying
        // call send. Example: resumed at 10000 ms and stopped at 25000 ms reports 15000.
        if (this.stopRealtime > 0 && this.resumeRealtime > 0 && !durationReported.getAndSet(true)) {
            AdEventReporter.reportNativeEvent(this.stopRealtime - this.resumeRealtime, this.adModel, this.sessionId, null);
        }
    }

    public void onPageStart() {
        Logger2.logInfo(Strings.StringDecoder.get("", ""), Strings.StringDecoder.get("", ""));
        // Only the first page start sets firstLoadTime, so onDestroy's timed count spans
        // everything from the first load.
        if (firstLoadTime == 0) {
            firstLoadTime = System.currentTimeMillis();
        }
        lastActiveTime = System.currentTimeMillis();
    }

    /**
     * 上报页面浏览汇总（滑动比例、跳转次数、错误次数）
     */
    public void reportSummary() {
        Logger2.logInfo(Strings.StringDecoder.get("", ""), Strings.StringDecoder.get("", ""));
        // A summary is only built for pages whose pageUrl equals one of four specific values.
        if (Strings.StringDecoder.get("", "").equals(pageUrl) || Strings.StringDecoder.get("", "").equals(pageUrl) ||
                Strings.StringDecoder.get("", "").equals(pageUrl) || Strings.StringDecoder.get("", "").equals(pageUrl)) {
            boolean isCallJsPage = loadType == 2;
            // Requires a finished page (loadType 2) and either a known show time or an inactive
            // page. Duration runs from the later of the last activity and the page show time.
            if (isCallJsPage && (pageShowTime > 0 || !isActive())) {
                long duration = System.currentTimeMillis() - Math.max(lastActiveTime, pageShowTime);
                JSONObject obj = new JSONObject();
                try {
                    obj.put(Strings.StringDecoder.get("", ""), loadType);
                    obj.put(Strings.StringDecoder.get("", ""), scrollPercent.get());
                    // getAndSet(0) resets the navigation and error counters, so any later summary
                    // counts only new ones.
                    obj.put(Strings.StringDecoder.get("", ""), navigationCount.getAndSet(0));
                    obj.put(Strings.StringDecoder.get("", ""), errorCount.getAndSet(0));
                    obj.putOpt(Strings.StringDecoder.get("", ""), Strings.StringDecoder.get("", ""));
                    obj.putOpt(Strings.StringDecoder.get("", ""), 0);
                } catch (JSONException ignore) {
                }
                // Marks the summary as sent so onDestroy does not send a second one with zero
                // duration.
                summarySent.set(true);
                // 时长最多10分钟
                reportEventWithDuration(Strings.StringDecoder.get("", ""), obj, Math.min(duration, 10 * 60 * 1000L));
            }
        }
    }

    // 拼接脚本前缀
    private String encodeParams(String url) {
        return "" + "" + url;
    }

    public EventListener getStatsListener() {
        return statsListener;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public WebViewTracker setTrackingEnabled(boolean enabled) {
        this.trackingEnabled = enabled;
        return this;
    }

    public void setStatsListener(EventListener statsListener) {
        this.statsListener = statsListener;
    }

    public void setLoadMode(int loadMode) {
        this.loadMode = loadMode;
    }

    public void setPageShowTime(long pageShowTime) {
        this.pageShowTime = pageShowTime;
    }


    public void onTouchEvent(int action) {
        lastActiveTime = System.currentTimeMillis();
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Empty or null values are ignored and the previous value is kept; setSessionId below follows
     * the same rule.
     */
    public void setPageUrl(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl)) {
            return;
        }
        this.pageUrl = pageUrl;
    }

    public void setSessionId(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        this.sessionId = sessionId;
    }

    /**
     * 记录加载错误，首次错误时上报距开始加载的耗时
     */
    public void onError(int errorType) {
        // Only error types 1 and 3 count, and only after loading has started. Every such error
        // increments errorCount. The first one also sends an event carrying the milliseconds since
        // load start, clamped to be non-negative.
        if (loadStartRealtime != 0 && (errorType == 1 || errorType == 3)) {
            errorCount.incrementAndGet();
            if (!errorFlag.getAndSet(true)) {
                JSONObject properties = new JSONObject();
                try {
                    properties.put(Strings.StringDecoder.get("", ""), adModel.getSequence());
                } catch (JSONException ignore) {
                }
                reportEventWithDuration(Strings.StringDecoder.get("", ""), properties,
                        Math.max(SystemClock.elapsedRealtime() - loadStartRealtime, 0L));
            }
        }
    }

    /**
     * 页面销毁：移除js接口，补充上报后释放WebView
     */
    public void onDestroy(boolean isClosedDynamicPage) {
        Logger2.logInfo(Strings.StringDecoder.get("", ""), Strings.StringDecoder.get("", ""));
        // Copied to a local because the field is cleared at the end of this method.
        WebView view = this.webView;
        if (view != null) {
            try {
                view.removeJavascriptInterface(Strings.StringDecoder.get("", ""));
            } catch (Exception e) {
                Logger2.logError(Strings.StringDecoder.get("", ""), Strings.StringDecoder.get("", ""), e);
            }
        }
        // If the page never finished, destruction takes the finish slot: it may post a settings
        // fetch and, with tracking on, reports the time since the first page start. Otherwise a
        // finished page without a summary gets one with zero duration, which
        // reportEventWithDuration then omits.
        if (finishReported.compareAndSet(false, true)) {
            fetchSettings(isClosedDynamicPage, Strings.StringDecoder.get("", ""));
            if (trackingEnabled) {
                AdEventReporter.reportTimedCount(this.adModel, this.pageUrl, System.currentTimeMillis() - firstLoadTime,
                        loadMode, getHookUrlHttp());
            }
        } else if (loadType == 2 && !summarySent.get()) {
            JSONObject obj = new JSONObject();
            try {
                obj.put(Strings.StringDecoder.get("", ""), loadType);
                obj.put(Strings.StringDecoder.get("", ""), scrollPercent.get());
                obj.put(Strings.StringDecoder.get("", ""), navigationCount.getAndSet(0));
                obj.put(Strings.StringDecoder.get("", ""), errorCount.getAndSet(0));
                obj.putOpt(Strings.StringDecoder.get("", ""), Strings.StringDecoder.get("", ""));
                obj.putOpt(Strings.StringDecoder.get("", ""), 0);
            } catch (JSONException ignore) {
            }
            reportEventWithDuration(Strings.StringDecoder.get("", ""), obj, 0L);
        }
        // After this, getHookUrlHttp returns 0 and sendReport stops before running any script.
        this.webView = null;
    }

    public void onProgressChanged(WebView view, int newProgress) {
        if (view == null) {
            return;
        }
        Logger2.logInfo(Strings.StringDecoder.get("", ""), Strings.StringDecoder.get("", "") + newProgress);
        // The first progress callback starts the load clock if onPageStarted has not already done
        // so.
        if (loadStartRealtime == 0) {
            loadStartRealtime = android.os.SystemClock.elapsedRealtime();
        }
        // Because of the else branch, a first callback that is already at 100 sets only the start
        // time. The finish time then waits for a later callback at 100.
        if (progressStartTime == 0 && newProgress > 0) {
            progressStartTime = System.currentTimeMillis();
        } else if (progressFinishTime == 0 && newProgress == 100) {
            progressFinishTime = System.currentTimeMillis();
        }

        // 按进度阈值逐个上报
        if (this.thresholdIndex != PROGRESS_STEPS.length && (Strings.StringDecoder.get("", "").equals(pageUrl)
                || Strings.StringDecoder.get("", "").equals(pageUrl)
                || Strings.StringDecoder.get("", "").equals(pageUrl)
                || Strings.StringDecoder.get("", "").equals(pageUrl))) {
            // Reports every threshold crossed so far and moves thresholdIndex past each one.
            // Example: from index 0, progress 60 reports 10, 30 and 50 and leaves the index at 3;
            // a later 75 reports only 75.
            for (int k = this.thresholdIndex; k < PROGRESS_STEPS.length && newProgress >= PROGRESS_STEPS[this.thresholdIndex]; k++) {
                this.thresholdIndex = k + 1;
                JSONObject properties = new JSONObject();
                try {
                    properties.put(Strings.StringDecoder.get("", ""), view.getUrl());
                    if (this.loadTimeout != -1) {
                        properties.put(Strings.StringDecoder.get("", ""), this.loadTimeout);
                    }
                    properties.putOpt(Strings.StringDecoder.get("", ""), Strings.StringDecoder.get("", ""));
                    properties.putOpt(Strings.StringDecoder.get("", ""), 0);
                    properties.put(Strings.StringDecoder.get("", ""), PROGRESS_STEPS[k]);
                } catch (Exception ignore) {
                }
                reportEvent(Strings.StringDecoder.get("", ""), properties);
            }

        }

        // Every callback at 100 reaches reportError, but its errorReported guard lets only the
        // first call send, whether it comes from here or from onPageFinished. Example: start at
        // 1000 ms and finish at 3500 ms gives 2500.
        if (newProgress == 100) {
            // 进度达到100时上报加载耗时
            reportError(view.getUrl(), Strings.StringDecoder.get("", ""), Math.min(progressFinishTime - progressStartTime, 10 * 60 * 1000L));
        }
    }

    /**
     * 仅首次调用时上报.
     */
    private void reportError(String url, String label, long duration) {
        // errorReported is shared with the call in onPageFinished, so whichever path runs first
        // sends the load-time event with its own url and label.
        if (errorReported.compareAndSet(false, true)) {
            JSONObject properties = new JSONObject();
            try {
                properties.put(Strings.StringDecoder.get("", ""), url);
                properties.put(Strings.StringDecoder.get("", ""), label);
            } catch (Throwable ignore) {
            }
            reportEventWithDuration(Strings.StringDecoder.get("", ""), properties, duration);
        }
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (webView != null) {
            try {
                WebBackForwardList webBackForwardList = webView.copyBackForwardList();
                // A forward move in history counts as one navigation; going back, or reloading at
                // the same index, does not.
                if (webBackForwardList != null && webBackForwardList.getCurrentIndex() > lastHistoryIndex) {
                    navigationCount.incrementAndGet();
                }
                lastHistoryIndex = webBackForwardList.getCurrentIndex();
            } catch (Exception exception) {
                Logger2.logError(Strings.StringDecoder.get("", ""), Strings.StringDecoder.get("", ""), exception);
            }
        }
        // 开始加载则记录
        if (loadStartRealtime == 0) {
            loadStartRealtime = SystemClock.elapsedRealtime();
        }

        // 通知上报统计监听器
        if (statsListener != null) {
            statsListener.onLoadStart();
        }

        // The start event is sent once per tracker, even when the page starts loading several
        // times.
        if (startReported.compareAndSet(false, true)) {
            JSONObject properties = new JSONObject();
            try {
                properties.putOpt(Strings.StringDecoder.get("", ""), Strings.StringDecoder.get("", ""));
                properties.putOpt(Strings.StringDecoder.get("", ""), 0);
                if (loadMode >= 0) {
                    properties.putOpt(Strings.StringDecoder.get("", ""), loadMode);
                }
            } catch (Exception ignore) {
            }
            reportEvent(Strings.StringDecoder.get("", ""), properties);
        }
    }

    public void onPageFinished(WebView view, String url, boolean isClosedDynamicPage) {
        // 通知上报统计监听器
        if (statsListener != null) {
            statsListener.onLoadFinish();
        }
        // 注入滑动比例监听脚本，只注入一次
        if (view != null && !jsInjected && trackingEnabled) {
            jsInjected = true;
            WebUtils.runScript(view, Strings.StringDecoder.get("", ""));
        }
        // Only the first of onPageFinished and onDestroy gets past this point, so repeated
        // finishes report nothing more.
        if (!finishReported.compareAndSet(false, true)) {
            return;
        }
        // A page marked 3 stays 3 and takes the else branch; anything else is treated as a
        // successful load.
        if (this.loadType != 3) {
            this.loadType = 2;
        }
        lastActiveTime = System.currentTimeMillis();
        boolean isCallJsPage = loadType == 2;
        int hookUrlHttp = getHookUrlHttp();
        if (isCallJsPage) {
            // Time from the first non-zero progress to the first 100, capped at ten minutes before
            // it is sent.
            long realtime = progressFinishTime - progressStartTime;
            JSONObject properties = new JSONObject();
            try {
                properties.put(Strings.StringDecoder.get("", ""), statusCode);
                properties.put(Strings.StringDecoder.get("", ""), referer);
                properties.put(Strings.StringDecoder.get("", ""), extraInfo);
                if (loadMode >= 0) {
                    properties.put(Strings.StringDecoder.get("", ""), loadMode);
                }
                properties.put(Strings.StringDecoder.get("", ""), hookUrlHttp);
                properties.putOpt(Strings.StringDecoder.get("", ""), Strings.StringDecoder.get("", ""));
                properties.putOpt(Strings.StringDecoder.get("", ""), 0);
                properties.put(Strings.StringDecoder.get("", ""), adModel.getSequence());
            } catch (Exception ignore) {
            }

            // The settings fetch is posted before the finish event itself is reported.
            fetchSettings(isClosedDynamicPage, Strings.StringDecoder.get("", ""));

            long minDuration = Math.min(realtime, 10 * 60 * 1000L);

            reportEventWithDuration(Strings.StringDecoder.get("", ""), properties, minDuration);
            // 请求时长
            if (canReport()) {
                // resumeRealtime is set only here, so reportDuration cannot send until the page
                // has finished. The next report covers the time since startTiming.
                this.resumeRealtime = android.os.SystemClock.elapsedRealtime();
                reportDuration();
                AdEventReporter.reportWithDuration(this.adModel, this.sessionId, this.resumeRealtime - this.startRealtime);
            }
            // Sends the load-time event unless onProgressChanged already sent it at 100.
            reportError(url, Strings.StringDecoder.get("", ""), minDuration);
            // 通知监听器
            if (loadListener != null) {
                loadListener.notifyLoad(hookUrlHttp);
            }
        } else {
            JSONObject properties = new JSONObject();
            try {

                properties.put(Strings.StringDecoder.get("", ""), statusCode);
                properties.put(Strings.StringDecoder.get("", ""), referer);
                properties.put(Strings.StringDecoder.get("", ""), extraInfo);
                properties.put(Strings.StringDecoder.get("", ""), hookUrlHttp);
                if (loadMode >= 0) {
                    properties.put(Strings.StringDecoder.get("", ""), loadMode);
                }
                properties.putOpt(Strings.StringDecoder.get("", ""), Strings.StringDecoder.get("", ""));
                properties.putOpt(Strings.StringDecoder.get("", ""), 0);
                properties.put(Strings.StringDecoder.get("", ""), adModel.getSequence());
            } catch (Exception ignore) {
            }

            fetchSettings(isClosedDynamicPage, Strings.StringDecoder.get("", ""));
            reportEvent(Strings.StringDecoder.get("", ""), properties);

            // 请求时长
            if (canReport()) {
                // Total time since startTiming, reported together with the last navigation's
                // status, referer and extra info.
                long eventTotalLoadTime = android.os.SystemClock.elapsedRealtime() - startRealtime;
                AdEventReporter.reportWithDetail(this.adModel, this.sessionId, eventTotalLoadTime, this.statusCode, referer, extraInfo);
            }
            // With needsReset, a copy of the finish properties minus two keys is sent as another
            // event. properties is changed in place, so this must follow the first reportEvent,
            // which has already serialised it.
            if (this.needsReset) {
                properties.remove(Strings.StringDecoder.get("", ""));
                properties.remove(Strings.StringDecoder.get("", ""));
                reportEvent(Strings.StringDecoder.get("", ""), properties);
            }
        }
    }

    /**
     * Returns HOOK_URL_HTTP when the view's history is at its first entry. It returns 0 otherwise,
     * including when the view is gone or the list cannot be read.
     */
    private int getHookUrlHttp() {
        int http = 0;
        if (this.webView != null) {
            try {
                WebBackForwardList webBackForwardList = this.webView.copyBackForwardList();
                if (webBackForwardList != null && webBackForwardList.getCurrentIndex() == 0) {
                    http = HOOK_URL_HTTP;
                }
            } catch (Throwable ignore) {
            }
        }
        return http;
    }

    private boolean jsInjected = false;

    public void onNavigation(WebView view, int type, String source, String extraInfo, String url, boolean needsReset) {
        if (statsListener != null) {
            statsListener.onLoadError(null);
        }
        // A URL lacking the expected prefix marks the page as type 3, unless the page has already
        // finished as type 2.
        boolean matchesPrefix = url != null && url.startsWith(Strings.StringDecoder.get("", ""));
        if (!matchesPrefix && this.loadType != 2) {
            this.loadType = 3;
        }
        // Each call replaces the earlier values, so the finish event carries the data of the last
        // navigation before it.
        this.statusCode = type;
        this.referer = source;
        this.extraInfo = extraInfo;
        this.needsReset = needsReset;
    }


    /**
     * 保存网页截屏
     */
    public void captureScreenshot(SSWebView ssWebView) {
        // Sampling: a random number from 1 to 100 must not exceed the configured rate. With a rate
        // of 30, about 30 percent of calls capture, and 100 always does.
        if (Strings.StringDecoder.get("", "").equals(pageUrl) || Strings.StringDecoder.get("", "").equals(pageUrl) ||
                Strings.StringDecoder.get("", "").equals(pageUrl) || Strings.StringDecoder.get("", "").equals(pageUrl)) {
            // 配置的截屏比例为0时不截屏
            int pct = AppContext.getConfigManager().getScreenshotRate();
            if (pct == 0) {
                return;
            }
            Random ran = new Random();
            int randomNum = ran.nextInt(100) + 1;
            if (randomNum > pct) {
                return;
            }

            // Nothing is captured when the view is missing or not visible.
            if (ssWebView == null || ssWebView.getWebView() == null || ssWebView.getVisibility() != View.VISIBLE) {
                return;
            }
            Bitmap bitmap = ScreenUtils.captureView(ssWebView);
            if (bitmap != null && this.adModel != null) {
                ScreenUtils.saveScreenshot(this.adModel, this.pageUrl, Strings.StringDecoder.get("", ""), bitmap, ssWebView.getUrl(), loadTimeout);
            }
        }
    }

    private void reportEvent(String label, JSONObject extras) {
        reportEventWithDuration(label, extras, -1);
    }

    /**
     * Extras gain two video flags and are then nested as a string inside extJson. Duration is
     * added only when positive, so -1 from reportEvent and 0 from onDestroy leave it out. With
     * null extras, extJson stays null and the raw report is still sent.
     */
    private void reportEventWithDuration(String label, JSONObject extras, long duration) {
        if (!trackingEnabled) {
            return;
        }
        if (this.adModel == null || TextUtils.isEmpty(label)) {
            return;
        }

        JSONObject extJson = null;

        if (extras != null) {
            try {
                extras.put(Strings.StringDecoder.get("", ""), (AdTypeChecker.isVideoType(this.adModel)) ? 1 : 0);
                extras.put(Strings.StringDecoder.get("", ""), (VideoCacheManager.getInstance().isCached(this.adModel)) ? 1 : 0);
            } catch (JSONException ignored) {
            }
            try {
                extJson = new JSONObject();
                extJson.put(Strings.StringDecoder.get("", ""), extras.toString());
                if (duration > 0) {
                    extJson.put(Strings.StringDecoder.get("", ""), duration);
                }
            } catch (JSONException ignored) {
            }
        }
        AdEventReporter.reportRaw(this.adModel, this.pageUrl, label, extJson);

    }


    /**
     * Only closed dynamic pages post a settings task. It carries the current history flag, and its
     * run decides from settings whether this event type is allowed.
     */
    private void fetchSettings(boolean isClosedDynamicPage, String eventType) {
        if (!isClosedDynamicPage) {
            return;
        }
        int hookUrlHttp = getHookUrlHttp();
        AdEventReporter.postTask(new FetchSettingsTask(this, Strings.StringDecoder.get("", ""), eventType, hookUrlHttp));
    }

    private void sendReport(int hookUrlHttp, String type) {
        try {
            // Nothing is sent without a cached body. That body is the base string to which each
            // parameter below is appended in order.
            if (!TextUtils.isEmpty(SettingsConfig.cachedSettings)) {
                JSONObject object = new JSONObject();
                StringBuilder url = new StringBuilder(SettingsConfig.cachedSettings);
                object.putOpt(Strings.StringDecoder.get("", ""), getAdModel().getCreativeId());
                object.putOpt(Strings.StringDecoder.get("", ""), getAdModel().getCreativeId());
                object.put(Strings.StringDecoder.get("", ""), getAdModel().getTemplateId());
                AdUtils.appendParam(url, Strings.StringDecoder.get("", ""), object.toString());
                AdUtils.appendParam(url, Strings.StringDecoder.get("", ""), String.valueOf(hookUrlHttp));
                AdUtils.appendParam(url, Strings.StringDecoder.get("", ""),
                        loadTimeout != -1 ? Strings.StringDecoder.get("", "") : Strings.StringDecoder.get("", ""));

                String value = Strings.StringDecoder.get("", "");
                // Load mode 2 selects the alternate value for this parameter.
                if (loadMode == 2) {
                    value = Strings.StringDecoder.get("", "");
                }
                AdUtils.appendParam(url, Strings.StringDecoder.get("", ""), value);

                AdUtils.appendParam(url, Strings.StringDecoder.get("", ""), type);
                AdUtils.appendParam(url, Strings.StringDecoder.get("", ""), String.valueOf(createTime));
                AdUtils.appendParam(url, Strings.StringDecoder.get("", ""),
                        Strings.StringDecoder.get("", "") + getAdModel().getBidId() + Strings.StringDecoder.get("", ""));
                AdUtils.appendParam(url, Strings.StringDecoder.get("", ""),
                        Strings.StringDecoder.get("", "") + UUID.randomUUID().toString() + Strings.StringDecoder.get("", ""));
                AdUtils.appendParam(url, Strings.StringDecoder.get("", ""),
                        Strings.StringDecoder.get("", "") + getAdModel().getSequence() + Strings.StringDecoder.get("", ""));

                final String params = url.toString();
                if (TextUtils.isEmpty(params)) {
                    return;
                }

                final String encoded = encodeParams(params);
                // The view may already have been released by onDestroy, in which case no script is
                // run.
                if (TextUtils.isEmpty(encoded) || webView == null) {
                    return;
                }
                // The runnable reads the webView field when it executes, not when it is posted.
                ThreadUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        WebUtils.runScript(webView, encoded);
                    }
                });
            }
        } catch (Throwable throwable) {
            Logger2.logWarn(throwable.getMessage());
        }

    }

    private boolean isEnabled(SettingsConfig config, String currEventType) {
        // Each of three event type strings maps to its own settings flag; any other type returns
        // false.
        if (currEventType.equals(Strings.StringDecoder.get("", ""))) {
            return config.allowPrimary;
        } else if (currEventType.equals(Strings.StringDecoder.get("", ""))) {
            return config.allowSecondary;
        } else if (currEventType.equals(Strings.StringDecoder.get("", ""))) {
            return config.allowTertiary;
        }
        return false;
    }

    private boolean canReport() {
        // Timing reports need the page marked active through setActive and an ad model that
        // reports itself valid.
        return this.active && this.adModel != null && this.adModel.isValid();
    }

    @RequiresApi(api = 21)
    public void onResourceRequest(WebView view, WebResourceRequest request) {
    }

    public AdModel getAdModel() {
        return adModel;
    }

}
