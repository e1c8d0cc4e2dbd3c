/*
 * Downloads and caches the video of one Campaign, tracks how many bytes are on disk against a
 * total size and a percentage threshold, and tells two DownloadListener2 listeners when the
 * download finishes or fails. The constructor and refreshFileInfo read the cached file length and
 * a stored total length. start and resume build an AdUnitDetailAdapter whose callback feeds
 * progress into onProgressOf. The int field state reuses the MSG_ constants as its values, and
 * transitions are posted as Messages to a main-looper Handler that updates state and re-reports
 * progress. Failures retry once through a delayed MSG_CHECK before the listeners are told.
 */
package com.anythink.expressad.videocommon.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.anythink.core.common.record.ResourceDetail;
import com.anythink.core.common.record.ResourceDetailManager;
import com.anythink.expressad.videocommon.cache.ResourceDownloader;
import com.anythink.expressad.SdkConfig;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.net.request.ResourceInfo;
import com.anythink.expressad.foundation.runtime.AppContext;
import com.anythink.expressad.foundation.util.FileUtils;
import com.anythink.expressad.videocommon.callback.DownloadListener2;

import android.support.v4.media.PrefixSuffixHelper;
import strings.StringDecoder;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

/**
 * 广告下载任务
 */
public class CampaignDownloadTask implements Serializable {

    private static final long serialVersionUID = -510642107992871538L;

    private static final String ERROR_MSG_KEY = StringDecoder.decode("", "");

    private Object primaryInstance;

    private Class primaryClass;

    private Class secondaryClass;

    private Object secondaryInstance;

    private Context context;

    /**
     * 单个广告
     */
    private Campaign unit;

    /**
     * Holds the campaign's video URL; an empty value makes start and the file refresh do nothing.
     */
    private String unitId;
    private String unitHash;
    private String requestTag, requestId;
    /**
     * 真正的下载类
     */
    public AdUnitDetailAdapter downloader;

    /**
     * Current download state, using the MSG_ constant values: MSG_START while downloading,
     * MSG_CHECK once complete, MSG_FINISH after a failure, and 0 after reset; pause writes the
     * literal 4, which equals MSG_FINISH.
     */
    private volatile int state = 0;

    private String cacheKey;

    /**
     * Re-resolved from unitId through CachePathHelper on every refreshFileInfo, so it follows any
     * change in the cache directory.
     */
    private String cachePath;

    private boolean running = false;

    private int mode;

    /**
     * Denominator of the threshold test; loaded from ResourceDetailManager only while still 0, and
     * overwritten whenever the downloader reports a different total.
     */
    private long totalSize;

    private long downloadedBytes = 0L;
    private Runnable pendingTask;
    private int maxConnections = DEFAULT_MODE;

    /**
     * A value of 3 short-circuits the download: start marks the task finished, the refresh is
     * skipped, and validateCacheFile returns an empty string.
     */
    private int status = 1;

    private long createdTime;

    private boolean suspended = false;

    private boolean ready = false;

    private int rateLimit;
    private boolean cancelled = false;

    private ResourceInfo resourceInfo;
    private TaskConfig taskConfig;
    /**
     * Percentage of totalSize that counts as done; 0 makes start finish at once, and 100 makes the
     * finish notice wait for a call made in the MSG_CHECK state.
     */
    private int progressThreshold = 100;

    /**
     * Set by start and resume; until then onProgressOf stops before calling any callback.
     */
    private boolean started = false;

    public static final String NO_VALUE = StringDecoder.decode("", "");
    public static final String TAG = StringDecoder.decode("", "");
    /**
     * Counts failures; only the first one leads to a delayed retry.
     */
    private int errorCount = 0;
    /**
     * Copy-on-write, so onProgressOf can iterate while callbacks are added; clearCallbacks sets it
     * to null, after which adds are ignored.
     */
    private CopyOnWriteArrayList<ProgressCallback> progressCallbacks = new CopyOnWriteArrayList<>();

    /**
     * Delay in milliseconds before the single retry posted by the failure handlers.
     */
    private static final int TIMEOUT_MS = 2000;

    /**
     * These codes serve both as Handler message kinds and as values of state.
     */
    private static final int MSG_START = 1;
    private static final int MSG_PAUSE = 2;
    private static final int MSG_ERROR = 3;
    private static final int MSG_FINISH = 4;
    private static final int MSG_CHECK = 5;

    private static final int MSG_STATUS = 10010;

    private DownloadListener2 primaryListener;
    private DownloadListener2 secondaryListener;


    private ExecutorService executor;

    private static final int DEFAULT_MODE = 1;


    /**
     * Guards notifyFinished so the listeners get onFinish at most once per task; nothing resets
     * it.
     */
    private boolean notified = false;

    /**
     * One-shot callback, cleared right after it fires on a terminal state.
     */
    private ProgressCallback completionCallback;

    private boolean loaded = false;

    /**
     * Runs on the main looper, so every transition it makes, and the progress reports that follow,
     * happen on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START:
                    onProgressOf(CampaignDownloadTask.this, downloadedBytesOf(CampaignDownloadTask.this), stateOf(CampaignDownloadTask.this));
                    break;
                case MSG_PAUSE:
                    // Moves to the paused state only once, so repeated MSG_PAUSE messages report
                    // progress a single time.
                    if (stateOf(CampaignDownloadTask.this) != MSG_PAUSE) {
                        setState(CampaignDownloadTask.this, MSG_PAUSE);
                        onProgressOf(CampaignDownloadTask.this, downloadedBytesOf(CampaignDownloadTask.this), stateOf(CampaignDownloadTask.this));
                    }
                    break;
                case MSG_ERROR:
                     // A failure is ignored when the task is already failed, paused or complete;
                     // otherwise the state moves to MSG_FINISH and progress is reported again.
                     if (stateOf(CampaignDownloadTask.this) == MSG_FINISH
                            || stateOf(CampaignDownloadTask.this) == MSG_PAUSE
                            || stateOf(CampaignDownloadTask.this) == MSG_CHECK) {
                        break;
                    }
                    setState(CampaignDownloadTask.this, MSG_FINISH);
                    onProgressOf(CampaignDownloadTask.this, downloadedBytesOf(CampaignDownloadTask.this), stateOf(CampaignDownloadTask.this));
                    break;
                case MSG_FINISH:
                    // Completion path posted by markFinished: with state MSG_CHECK, the following
                    // onProgressOf passes the threshold-100 deferral and calls notifyFinished.
                    setState(CampaignDownloadTask.this, MSG_CHECK);
                    clearRunning(CampaignDownloadTask.this);
                    onProgressOf(CampaignDownloadTask.this, downloadedBytesOf(CampaignDownloadTask.this), stateOf(CampaignDownloadTask.this));
                    break;
                case MSG_CHECK:
                    // Retry path: the delayed MSG_CHECK from the failure handlers restarts the
                    // download.
                    start();
                    break;
                case MSG_STATUS:
                     // Only a non-null status object leads to any work.
                     if (msg.obj != null) {
                        warmUpContext();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Forwards progress only while the task has not been started, mirroring the started check in
     * onProgressOf.
     */
    private ProgressCallback internalCallback = new ProgressCallback() {
        @Override
        public final void onProgress(long downloadedBytes, int state) {
            if (!isStartedOf(CampaignDownloadTask.this)) {
                onProgressOf(CampaignDownloadTask.this , downloadedBytes, state);
            }
        }
    };

    public static boolean isStartedOf(CampaignDownloadTask task) {
        return task.started;
    }

    /**
     * Returns with all fields left at their defaults when both arguments are null; the context
     * argument is not stored, the application context from AppContext is used instead. Exceptions
     * from the initial file refresh are swallowed.
     */
    public CampaignDownloadTask(Context context, Campaign campaign, ExecutorService executor, String requestTag) {
        if (context == null && campaign == null) {
            return;
        }
        createdTime = System.currentTimeMillis();
        this.context = AppContext.getInstance().getContext();
        this.unit = campaign;
        this.requestTag = requestTag;
        this.executor = executor;
        if (campaign != null) {
            unitId = campaign.getVideoUrl();
        }
        unitHash = FileUtils.hashTrimmed(unitId);
        CachePathHelper.refresh();
        cachePath = CachePathHelper.resolvePath(unitId);
        this.cancelled = false;
        try {
            if (TextUtils.isEmpty(unitId)) {
                return;
            }
            if (status == 3) {
                return;
            }
            refreshFileInfo();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Same guarded refresh as the constructor: skipped for an empty unitId or status 3, and
     * exceptions are swallowed.
     */
    private void refreshResource() {
        try {
            if (TextUtils.isEmpty(unitId)) {
                return;
            }
            if (status == 3) {
                return;
            }
            refreshFileInfo();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Builds the downloader once; progressThreshold and maxConnections are read at this point, so
     * later setter calls do not reach an existing downloader.
     */
    private void createDownloader() {
        if (downloader == null) {
            downloader = new AdUnitDetailAdapter(unitId, progressThreshold, maxConnections);
            downloader.setCallback(new ResourceDownloader.DownloadCallback() {

                @Override
                public final void onFailed(String downloadInfo, String errorMessage) {
                    // A downloader failure is joined into a single message and sent down the
                    // retry-or-fail path.
                    handleFailureOf(CampaignDownloadTask.this, new StringBuilder(StringDecoder.decode("", "")).append(downloadInfo).append(StringDecoder.decode("", "")).append(errorMessage).toString());
                }

                @Override
                public final boolean onProgress(int percentage, long downloadedSize, long totalSize) {
                    // The downloader's total wins over the stored detail, so the threshold test
                    // uses the latest size.
                    if (totalSizeOf(CampaignDownloadTask.this) != totalSize) {
                        setTotalSizeOf(CampaignDownloadTask.this, totalSize);
                    }
                    onProgressOf(CampaignDownloadTask.this, downloadedSize, stateOf(CampaignDownloadTask.this));
                    // Example: with a threshold of 80, a report of 85 percent marks the task
                    // finished, posts the status string, and returns true.
                    if (percentage >= progressThresholdOf(CampaignDownloadTask.this)) {

                        CampaignDownloadTask.this.markFinished();

                        reportStatus();

                        return true;
                    } else {
                        // Below the threshold, a paused task posts MSG_PAUSE and a failed one
                        // posts MSG_ERROR; both return true. Otherwise the callback returns false.
                        if (stateOf(CampaignDownloadTask.this) == MSG_PAUSE || stateOf(CampaignDownloadTask.this) == MSG_FINISH) {
                            int whatCode = MSG_PAUSE;
                            if (stateOf(CampaignDownloadTask.this) == MSG_FINISH) {
                                whatCode = MSG_ERROR;
                            }
                            Message m = Message.obtain();
                            m.what = whatCode;
                            handlerOf(CampaignDownloadTask.this).sendMessage(m);
                            return true;
                        }
                    }

                    return false;
                }
            });
        }
    }

    private void setSecondaryListener(DownloadListener2 listener) {
        this.secondaryListener = listener;
    }

    /**
     * Guards run in order: an empty id does nothing; a complete task only notifies; status 3 or a
     * threshold of 0 marks it finished without downloading. Only then are the file info and the
     * downloader refreshed and started.
     */
    public final void start() {
        if (TextUtils.isEmpty(unitId)) {
            return;
        }

        if (state == MSG_CHECK) {
            notifyFinished();
            return;
        }
        if (this.status == 3) {
            markFinished();
            return;
        }
        if (this.progressThreshold == 0) {
            markFinished();
            return;
        }

        refreshFileInfo();

        createDownloader();

        if (this.downloader != null) {
            this.state = MSG_START;
            this.started = true;
            this.downloader.start();
        }
    }

    private void notifyFinished() {
        if (!this.notified) {
            this.notified = true;
            if (this.primaryListener != null) {
                this.primaryListener.onFinish(this.unitId);
            }
            if (secondaryListener != null) {
                this.secondaryListener.onFinish(this.unitId);
            }
        }
    }

    /**
     * A missing file has length 0, so downloadedBytes resets to 0 and the download begins from
     * nothing.
     */
    private void refreshFileInfo() {
        CachePathHelper.refresh();

        this.cachePath = CachePathHelper.resolvePath(this.unitId);

        File file = new File(this.cachePath);

        if (file.length() > 0) {
            this.downloadedBytes = file.length();
        } else {
            this.downloadedBytes = 0L;
        }

        if (this.totalSize == 0L) {
            ResourceDetail resourceDetail = ResourceDetailManager.getInstance().getDetail(this.unitId);

            if (resourceDetail != null) {
                this.totalSize = resourceDetail.getTotalLength();
            }
        }

    }

    private static void reservedHook() {
    }

    /**
     * Like start but without the completion and status guards, and it calls the downloader's
     * resume instead of start.
     */
    public final void resume() {
        refreshFileInfo();

        createDownloader();
        if (this.downloader != null) {
            this.state = MSG_START;
            this.started = true;
            this.downloader.resume();
        }
    }

    /**
     * After this, the next downloader progress callback below the threshold sees state 4
     * (MSG_FINISH) and posts MSG_ERROR.
     */
    public final void pause() {
        loadReflectiveHelpers();
        this.state = 4;
    }

    /**
     * Loads two classes by name, creates each with its no-arg constructor, and invokes a method
     * taking requestTag and the campaign. Each is redone only while its class or instance is null.
     * Any exception is swallowed, so a failed load is retried on the next call.
     */
    private void loadReflectiveHelpers() {
        try {
            if (this.primaryClass == null || this.primaryInstance == null) {
                this.primaryClass = Class.forName(StringDecoder.decode("", ""));
                this.primaryInstance = primaryClass.newInstance();
                primaryClass.getMethod(StringDecoder.decode("", ""), String.class, Campaign.class).invoke(this.primaryInstance, requestTag, unit);
            }
            if (this.secondaryClass == null || this.secondaryInstance == null) {
                this.secondaryClass = Class.forName(StringDecoder.decode("", ""));
                this.secondaryInstance = secondaryClass.newInstance();
                secondaryClass.getMethod(StringDecoder.decode("", ""), String.class, Campaign.class).invoke(this.secondaryInstance, requestTag, unit);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Returns an empty string unless the campaign, requestTag, request id and video URL are all
     * present. Otherwise it joins the request id, campaign id, package name, app id, URL-encoded
     * video URL, byte counts, threshold, rate limit, creative id and state.
     */
    private String getStatusMsg() {
        if (unit != null && !TextUtils.isEmpty(requestTag) && !TextUtils.isEmpty(unit.getRequestId()) && !TextUtils.isEmpty(unit.getVideoUrl())) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode("", ""));
            PrefixSuffixHelper.buildWithSuffix(builder, requestTag, "", "");
            builder.append(unit.getRequestId());
            builder.append(StringDecoder.decode("", ""));
            builder.append(unit.getId());
            builder.append(StringDecoder.decode("", ""));
            builder.append(AppContext.getInstance().getPackageName());
            builder.append(StringDecoder.decode("", ""));
            builder.append(AppContext.getInstance().getAppId());
            builder.append(StringDecoder.decode("", ""));
            builder.append(URLEncoder.encode(unit.getVideoUrl()));
            builder.append(StringDecoder.decode("", ""));
            android.support.v4.media.BuildAndLogHelper.appendWithSuffix(builder, downloadedBytes, "", "");
            android.support.v4.media.BuildAndLogHelper.appendWithSuffix(builder, totalSize, "", "");
            android.support.v4.media.AppendHelper.appendWithSuffix(builder, progressThreshold, "", "");
            android.support.v4.media.AppendHelper.appendWithSuffix(builder, rateLimit, "", "");
            return builder.append(unit.getCreativeId()).append(StringDecoder.decode("", "")).append(state)
                    .toString();
        }
        return "";
    }

    private void sendStatusMessage() {
        Message message = Message.obtain();
        message.what = MSG_STATUS;
        message.obj = getStatusMsg();
        handler.sendMessage(message);
    }

    /**
     * Posts the status string as MSG_STATUS to the main-looper handler.
     */
    public final void reportStatus() {
        Message message = Message.obtain();
        message.what = MSG_STATUS;
        message.obj = getStatusMsg();
        handler.sendMessage(message);
    }

    /**
     * After this, progress is no longer fanned out to the list and addProgressCallback does
     * nothing.
     */
    public final void clearCallbacks() {
        if (progressCallbacks != null) {
            progressCallbacks = null;
        }
    }

    private void addProgressCallback(ProgressCallback callback) {
        if (progressCallbacks != null) {
            progressCallbacks.add(callback);
        }
    }

    public final void setCompletionCallback(ProgressCallback callback) {
        this.completionCallback = callback;
    }

    public final void setRateLimit(int i) {
        this.rateLimit = i;
    }

    /**
     * Instance form of onProgressOf with the same threshold and fan-out logic.
     */
    private void onProgress(long downloadedBytes, int state) {
        this.downloadedBytes = downloadedBytes;
        int threshold = this.progressThreshold;
        // Compares without division: with totalSize 1000 and a threshold of 80, 800 bytes gives
        // 80000 >= 80000, which passes. A totalSize of 0 passes for any byte count.
        boolean meetsThreshold = (100L * this.downloadedBytes) >= (totalSize * threshold);

        if (meetsThreshold && !this.notified && state != 4) {

            // With a threshold of 100, the first passing call only moves the state to MSG_CHECK
            // and returns, so no callback sees it. The finish notice comes from a later call made
            // with state MSG_CHECK.
            if (threshold == 100 && state != MSG_CHECK) {

                this.state = MSG_CHECK;
                return;

            } else {
                 notifyFinished();
            }
        }
        if (!this.started) {
            return;
        }

        if (this.progressCallbacks != null) {
            for (ProgressCallback callback : this.progressCallbacks) {
                if (callback != null) {
                    callback.onProgress(this.downloadedBytes, state);
                }
            }
        }
        // Fires for states 5, 4, 2 or 6, then is dropped so it runs once.
        if (this.completionCallback != null && (this.state == MSG_CHECK || this.state == MSG_FINISH || this.state == MSG_PAUSE || this.state == 6)) {
            this.completionCallback.onProgress(this.downloadedBytes, state);
            this.completionCallback = null;
        }
    }

    public static boolean clearRunning(CampaignDownloadTask task) {
        task.running = false;
        return false;
    }

    public static int setState(CampaignDownloadTask task, int i) {
        task.state = i;
        return i;
    }

    /**
     * Takes effect only for a downloader created after this call.
     */
    public final void setMaxConnections(int connections) {
        this.maxConnections = connections;
        StringDecoder.decode("", "");
    }

    public static Handler handlerOf(CampaignDownloadTask task) {
        return task.handler;
    }

    private ProgressCallback getInternalCallback() {
        return internalCallback;
    }

    public static int stateOf(CampaignDownloadTask task) {
        return task.state;
    }

    public static long downloadedBytesOf(CampaignDownloadTask task) {
        return task.downloadedBytes;
    }

    /**
     * Static entry used by the handler and the downloader callback; it records the byte count, may
     * trigger or defer the finish notice, then reports to the callbacks only after start.
     */
    public static void onProgressOf(CampaignDownloadTask task, long downloadedBytes, int state) {
        task.downloadedBytes = downloadedBytes;
        int threshold = task.progressThreshold;
        boolean meetsThreshold = (100L * task.downloadedBytes) >= (task.totalSize * threshold);

        if (meetsThreshold && !task.notified && state != 4) {
            if (threshold == 100 && state != MSG_CHECK) {

                task.state = MSG_CHECK;
                return;

            } else {
                 task.notifyFinished();
            }
        }
        if (!task.started) {
            return;
        }
        if (task.progressCallbacks != null) {
            for (ProgressCallback callback : task.progressCallbacks) {
                if (callback != null) {
                    callback.onProgress(task.downloadedBytes, state);
                }
            }
        }
        if (task.completionCallback != null && (task.state == MSG_CHECK || task.state == MSG_FINISH || task.state == MSG_PAUSE || task.state == 6)) {
             task.completionCallback.onProgress(task.downloadedBytes, state);
            task.completionCallback = null;
        }
    }

    public static long totalSizeOf(CampaignDownloadTask task) {
        return task.totalSize;
    }

    public static long setTotalSizeOf(CampaignDownloadTask task, long l) {
        task.totalSize = l;
        return l;
    }

    public static int progressThresholdOf(CampaignDownloadTask task) {
        return task.progressThreshold;
    }

    /**
     * A network that is present but not available ends the method without retrying or notifying
     * anyone; with no active network info it goes on. The first failure reposts MSG_CHECK after
     * TIMEOUT_MS, which calls start. Later failures notify both listeners, set MSG_FINISH and post
     * MSG_ERROR.
     */
    public static void handleFailureOf(CampaignDownloadTask task, String str) {
        task.errorCount++;
        try {
            if (task.context != null) {
                ConnectivityManager manager = null;
                Object service = task.context.getSystemService(StringDecoder.decode("", ""));

                if (service instanceof ConnectivityManager) {
                    manager = (ConnectivityManager) service;
                }
                 if (manager != null && manager.getActiveNetworkInfo() != null) {
                    if (!manager.getActiveNetworkInfo().isAvailable()) {
                        return;
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }

        if (task.errorCount <= 1) {
            task.handler.sendEmptyMessageDelayed(MSG_CHECK, TIMEOUT_MS);
        } else {
            // fallthrough to failure path

            task.loadReflectiveHelpers();
            if (task.primaryListener != null) {
                task.primaryListener.onFail(str, task.unitId);
            }
            if (task.secondaryListener != null) {
                task.secondaryListener.onFail(str, task.unitId);
            }
            task.state = MSG_FINISH;
            Message msg = Message.obtain();
            msg.what = MSG_ERROR;
            task.handler.sendMessage(msg);
        }
    }

    public static void warmUpContext() {
        AppContext.getInstance().getContext();
    }

    public final String getCacheKey() {
        return cacheKey;
    }

    public final void setCacheKey(String str) {
        this.cacheKey = str;
    }

    public final void setReady(boolean ready) {
        this.ready = ready;
    }

    public final boolean isReady() {
        return ready;
    }

    public final boolean isSuspended() {
        return suspended;
    }

    /**
     * Lifting the suspension also clears the cancelled flag; setting it leaves cancelled
     * unchanged.
     */
    public final void setSuspended(boolean suspended) {
        if (!suspended) {
            this.cancelled = false;
        }
        this.suspended = suspended;
    }

    /**
     * Going through Double.toString keeps the short decimal form of each operand. Rounding mode 4
     * is HALF_UP, so 2 divided by 3 at scale 2 gives 0.67. A negative scale throws.
     */
    private static double divideWithScale(double d, double d2, int i) throws IllegalAccessException {
        if (i < 0) {
            throw new IllegalAccessException(StringDecoder.decode("", ""));
        } else {
            return new BigDecimal(Double.toString(d)).divide(new BigDecimal(Double.toString(d2)), i, 4).doubleValue();
        }
    }

    private boolean isStarted() {
        return started;
    }

    public final void setPrimaryListener(DownloadListener2 listener) {
        this.primaryListener = listener;
    }

    public final long getCreatedTime() {
        return createdTime;
    }

    public final String getCachePath() {
        return cachePath;
    }

    public final long getTotalSize() {
        return totalSize;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final int getState() {
        return state;
    }

    /**
     * Returns state to 0, so start no longer takes the finished-only branch.
     */
    public final void reset() {
        this.state = 0;
    }

    /**
     * Returns an empty string for status 3, or when the cached file is non-empty and readable. A
     * missing, empty or unreadable file gets a message, and an exception returns its own message.
     */
    public final String validateCacheFile() {
        if (status == 3) {
            return "";
        }

        String str = "";
        File f = new File(this.cachePath);

        try {
             boolean hasContent = f.length() > 0;
            if (hasContent) {
                if (f.canRead()) {
                    if (f.length() <= 0) {
                        str = StringDecoder.decode("", "");
                    }
                } else {
                    str = StringDecoder.decode("", "");
                }
            } else {
                str = StringDecoder.decode("", "");
            }
        } catch (Throwable e) {
            str = e.getMessage();
            if (SdkConfig.debug) {
                e.printStackTrace();
            }
        }
        return str;
    }

    public final long getDownloadedBytes() {
        return downloadedBytes;
    }

    public final String getUnitId() {
        return unitId;
    }

    public final Campaign getUnit() {
        return unit;
    }

    public final void setUnit(Campaign unit) {
        this.unit = unit;
    }

    public final void setMode(int i) {
        this.mode = i;
    }

    /**
     * Tells both listeners, then moves to MSG_FINISH and posts MSG_ERROR.
     */
    private void reportFailure(String str) {
        if (this.primaryListener != null) {
            this.primaryListener.onFail(str, this.unitId);
        }
        if (this.secondaryListener != null) {
            this.secondaryListener.onFail(str, this.unitId);
        }
        this.state = MSG_FINISH;
        Message msg = Message.obtain();
        msg.what = MSG_ERROR;
        handler.sendMessage(msg);
    }

    /**
     * Sets MSG_CHECK at once so concurrent callers see completion; the posted MSG_FINISH then
     * clears running and re-reports progress, which triggers notifyFinished.
     */
    public final void markFinished() {
        Message msg = Message.obtain();
        this.state = MSG_CHECK;
        msg.what = MSG_FINISH;
        handler.sendMessage(msg);
    }

    /**
     * Instance form of handleFailureOf. getActiveNetworkInfo needs the network-state permission,
     * which is what the lint suppression covers.
     */
    @SuppressLint("MissingPermission")

    private void handleFailure(String str) {
        this.errorCount++;
        try {
            if (this.context != null) {
                ConnectivityManager manager = null;
                Object service = this.context.getSystemService(StringDecoder.decode("", ""));
                if (service instanceof ConnectivityManager) {
                    manager = (ConnectivityManager) service;
                }
                if (manager != null && manager.getActiveNetworkInfo() != null) {
                    if (!manager.getActiveNetworkInfo().isAvailable()) {
                        return;
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (this.errorCount <= 1) {
            this.handler.sendEmptyMessageDelayed(MSG_CHECK, TIMEOUT_MS);
        } else {
            loadReflectiveHelpers();
            reportFailure(str);
        }
    }

    /**
     * A percentage from 0 to 100, read by onProgressOf on every call and by the downloader only
     * when it is created.
     */
    public final void setProgressThreshold(int threshold) {
        this.progressThreshold = threshold;
        StringDecoder.decode("", "");
    }
}
