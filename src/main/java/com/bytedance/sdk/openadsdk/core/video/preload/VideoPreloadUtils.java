/*
 * Starts video preloads for ad tasks and reports each stage of a preload as a stats event.
 * startPreload checks the task, sets its timeouts and reads an ad model and slot from the task's
 * extras. It then wraps the caller's callback so that each progress, finish or error is passed on
 * first and reported second, with the time elapsed since the start. The preload runs through the
 * shared PreloadStarter on API 23 and above, or is queued on VideoCacheManager below that, and is
 * moved off the main thread when needed. Each of the four report helpers is gated by canPreload
 * and builds a VideoReport from the same extra JSON and slot type name, each with its own stats
 * type.
 */
package com.bytedance.sdk.openadsdk.core.video.preload;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bykv.vk.openvk.component.video.api.model.VideoTask;
import com.bykv.vk.openvk.component.video.api.preload.PreloadListener;
import com.bykv.vk.openvk.component.video.cache.manager.VideoCacheManager;
import com.bykv.vk.openvk.component.video.cache.impl.PreloadStarter;
import com.bytedance.sdk.component.network.client.ConfigCenter;
import com.bytedance.sdk.component.executor.NamedRunnable;
import com.bytedance.sdk.component.utils.Logger;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.b.stats.DurationStats;
import com.bytedance.sdk.openadsdk.b.stats.KeyValueStats;
import com.bytedance.sdk.openadsdk.b.stats.NamedValueStats;
import com.bytedance.sdk.openadsdk.event.video.stats.VideoReport;
import com.bytedance.sdk.openadsdk.b.stats.TaggedStats;
import com.bytedance.sdk.openadsdk.video.report.VideoEventReporter;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;

import org.json.JSONObject;

import strings.StringDecoder;

public class VideoPreloadUtils {
    /**
     * Shared preloader used on API 23 and above; because it is static, every task goes through
     * this one instance.
     */
    public static final PreloadListener videoPlayer = new PreloadStarter();

    /**
     * Called from the wrapped onFinish; it only sends the load report through reportPreloadEnd and
     * does not fetch anything itself.
     */
    public static void preloadVideo(VideoTask videoTask, AdModel adModel, AdSlot adSlot) {
        reportPreloadEnd(videoTask, adModel, adSlot);
    }

    /**
     * Builds duration stats: the tag is the source URL, the start field carries the task's max
     * cache size, and the end field carries the elapsed milliseconds.
     */
    private static void sendPreloadDuration(VideoTask videoTask, AdModel adModel, AdSlot adSlot, long duration) {
        if (canPreload(videoTask)) {
            String slotType = AdUtils.getSlotTypeName(adSlot.getDurationSlotType());

            JSONObject extra = VideoEventReporter.buildReportJson(adModel, null, -1, videoTask);
            DurationStats stats = new DurationStats();
            stats.setTag(videoTask.getSourceUrl());
            stats.setStartTime(videoTask.getMaxCacheSize());
            stats.setEndTime(duration);
            // The duration field flags whether the retry count is exactly one: a count of 1 stores
            // 1L, while 0 or 2 store 0L.
            if (videoTask.getRetryTimes() == 1) {
                stats.setDuration(1L);
            } else {
                stats.setDuration(0L);
            }

            VideoReport<DurationStats> entry = new VideoReport<DurationStats>(adModel, slotType, extra, stats);
            VideoEventReporter.reportDuration(entry);
        }
    }

    /**
     * Load report whose stats pair the source URL with the max cache size, sent through
     * reportLoad.
     */
    private static void reportPreloadEnd(VideoTask videoTask, AdModel adModel, AdSlot adSlot) {
        if (canPreload(videoTask)) {
            String slotType = AdUtils.getSlotTypeName(adSlot.getDurationSlotType());

            JSONObject extra = VideoEventReporter.buildReportJson(
                adModel, null, -1, videoTask
            );
            NamedValueStats stats = new NamedValueStats(
                videoTask.getSourceUrl(),
                videoTask.getMaxCacheSize()
            );
            VideoReport<NamedValueStats> entry = new VideoReport<NamedValueStats>(
                adModel, slotType, extra, stats
            );
            VideoEventReporter.reportLoad(entry);
        }

    }

    public static void reportPreloadSuccess(VideoTask videoTask, AdModel adModel, AdSlot adSlot, long duration) {
        sendPreloadDuration(videoTask, adModel, adSlot, duration);
    }

    public static void reportPreloadFailure(VideoTask videoTask, AdModel adModel, AdSlot adSlot,
                                            long duration, int errorCode, String errorMessage) {
        sendPreloadError(videoTask, adModel, adSlot, duration, errorCode, errorMessage);
    }

    /**
     * The preload goes ahead only when the task has a positive max cache size or is marked
     * no-retry, and its play type is neither -2 nor 1. Every other task skips to the final
     * onProgress(task, 100), so the caller sees it as done without any network work. For example,
     * maxCacheSize 0 with retries allowed ends at once.
     */
    public static void startPreload(VideoTask videoTask, PreloadListener.PreloadCallback preloadCallback) {
        if ((videoTask.getMaxCacheSize() > 0 || videoTask.isNoRetry()) && videoTask.getPlayType() != -2) {
            if (videoTask.getPlayType() != 1) {
                // All three socket timeouts are set to 6000 ms before the task reaches either
                // preload path.
                videoTask.setConnectTimeout(6000);
                videoTask.setReadTimeout(6000);
                videoTask.setWriteTimeout(6000);

                // Reporting context comes from the task extras. Stats are reported only when both
                // an AdModel and an AdSlot are present; otherwise both stay null and every report
                // below is skipped.
                boolean hasAdModel = videoTask.getExtra(StringDecoder.decode("", "")) != null && videoTask.getExtra(StringDecoder.decode("", "")) instanceof AdModel;
                boolean hasAdSlot = videoTask.getExtra(StringDecoder.decode("", "")) != null && videoTask.getExtra(StringDecoder.decode("", "")) instanceof AdSlot;
                AdModel adModel = null;
                AdSlot adSlot = null;
                if (hasAdModel && hasAdSlot) {
                    adModel = (AdModel) videoTask.getExtra(StringDecoder.decode("", ""));
                    adSlot = (AdSlot) videoTask.getExtra(StringDecoder.decode("", ""));
                    reportPreloadStart(videoTask, adModel, adSlot);
                }

                // Taken after the start report, so every elapsed duration below is measured from
                // this point.
                long startTime = SystemClock.elapsedRealtime();
                final AdModel finalAdModel = adModel;
                final AdSlot finalAdSlot = adSlot;
                // Wrapper callback: the caller's callback, when given, is always invoked before
                // the report is sent. The onProgress callback sends the success duration report.
                PreloadListener.PreloadCallback callback = new PreloadListener.PreloadCallback() {
                    @Override
                    public void onProgress(VideoTask task, int count) {
                        if (preloadCallback != null) {
                            preloadCallback.onProgress(task, count);
                        }

                        if (finalAdModel != null && finalAdSlot != null) {
                            long duration = SystemClock.elapsedRealtime() - startTime;
                            reportPreloadSuccess(videoTask, finalAdModel, finalAdSlot, duration);
                        }

                    }

                    @Override
                    public void onFinish(VideoTask task, int count) {
                        if (preloadCallback != null) {
                            preloadCallback.onFinish(task, count);
                        }

                        if (finalAdModel != null && finalAdSlot != null) {
                            preloadVideo(videoTask, finalAdModel, finalAdSlot);
                        }
                        Logger.debug(StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""), videoTask.getCacheFileName()
                        );
                    }

                    @Override
                    public void onError(VideoTask task, int count, String name) {
                        if (preloadCallback != null) {
                            preloadCallback.onError(task, count, name);
                        }

                        if (finalAdModel != null && finalAdSlot != null) {
                            long duration = SystemClock.elapsedRealtime() - startTime;
                            reportPreloadFailure(videoTask, finalAdModel, finalAdSlot, duration, count, name);
                        }
                    }
                };
                // The URL is checked only after the callback is built. An unsupported URL gives
                // the caller error 404 with the URL appended, is reported with error code -1, and
                // returns before any preload starts.
                if (!isSupportedUrl(videoTask.getSourceUrl())) {
                    if (preloadCallback != null) {
                        preloadCallback.onError(videoTask, 404,
                                StringDecoder.decode("", "")
                                        + videoTask.getSourceUrl()
                        );
                    }

                    long elapsed = SystemClock.elapsedRealtime() - startTime;
                    if (adModel != null && adSlot != null) {
                        sendPreloadError(videoTask, adModel, adSlot,
                                elapsed, -1,
                                StringDecoder.decode("", "")
                        );
                    }
                    return;
                }

                // On the main thread the work is posted to the executor; on any other thread it
                // runs inline on the calling thread.
                if (ThreadUtils.isMainThread()) {
                    ThreadUtils.execute(new NamedRunnable(StringDecoder.decode("", "")) {
                        @Override
                        public void run() {
                            // On API 23 and above the wrapped callback goes to videoPlayer. On
                            // older releases the task is only queued on VideoCacheManager, and the
                            // wrapped callback is not passed there.
                            if (Build.VERSION.SDK_INT >= 23) {
                                try {
                                    videoPlayer.preload(AppContext.getContext(), videoTask, callback);
                                } catch (Exception e) {
                                    Logger.warn(StringDecoder.decode("", ""),
                                            e.getMessage());
                                }

                            } else {
                                VideoCacheManager.getInstance().enqueue(videoTask);
                            }

                        }
                    });
                } else if (Build.VERSION.SDK_INT >= 23) {
                    try {
                        videoPlayer.preload(AppContext.getContext(), videoTask, callback);
                    } catch (Exception e) {
                        Logger.warn(StringDecoder.decode("", ""), e.getMessage());
                    }
                } else {
                    VideoCacheManager.getInstance().enqueue(videoTask);
                }
                return;
            }
        }

        // Reached only when the preconditions at the top fail.
        if (preloadCallback != null) {
            preloadCallback.onProgress(videoTask, 100);
        }

    }

    /**
     * Error stats: the start field holds the max cache size, the end field the elapsed time, the
     * count the error code, and the URL field the error message.
     */
    private static void sendPreloadError(VideoTask videoTask, AdModel adModel, AdSlot adSlot, long duration, int errorCode, String errorMessage) {
        if (canPreload(videoTask)) {
            String slotType = AdUtils.getSlotTypeName(adSlot.getDurationSlotType());
            JSONObject extra = VideoEventReporter.buildReportJson(adModel, null, -1, videoTask);
            TaggedStats stats = new TaggedStats();
            stats.setTag(videoTask.getSourceUrl());
            stats.setStartTime((long) videoTask.getMaxCacheSize());
            stats.setEndTime(duration);
            stats.setCount(errorCode);
            String message = errorMessage;
            // A null or empty message is stored as "", so setUrl never receives null.
            if (TextUtils.isEmpty(errorMessage)) {
                message = "";
            }
            stats.setUrl(message);
            stats.setMessage("");
            VideoReport<TaggedStats> entry = new VideoReport<TaggedStats>(
                adModel, slotType, extra, stats
            );
            VideoEventReporter.reportPreload(entry);
        }
    }

    /**
     * Start report sizing: a no-retry task reports its total bytes, while any other task reports
     * its max cache size.
     */
    private static void reportPreloadStart(VideoTask videoTask, AdModel adModel, AdSlot adSlot) {
        if (canPreload(videoTask)) {
            long size = videoTask.isNoRetry() ? videoTask.getTotalBytes() : videoTask.getMaxCacheSize();
            String slotType = AdUtils.getSlotTypeName(adSlot.getDurationSlotType());

            JSONObject extra = VideoEventReporter.buildReportJson(adModel, null, -1, videoTask);
            KeyValueStats stats = new KeyValueStats(
                videoTask.getSourceUrl(),
                size
            );
            VideoReport<KeyValueStats> entry = new VideoReport<KeyValueStats>(
                adModel, slotType, extra, stats
            );
            VideoEventReporter.reportKeyValue(entry);
        }
    }

    /**
     * Gates every report. Any play type qualifies on API 23 and above, but on older releases play
     * type 0 is excluded, so such a task sends no stats at all.
     */
    private static boolean canPreload(VideoTask videoTask) {
        return Build.VERSION.SDK_INT >= 23 || videoTask.getPlayType() != 0;
    }

    /**
     * Empty or null input is rejected at once. A case-insensitive match on the first 3 characters,
     * or failing that on the first 4, swaps that prefix for another one. The URL counts as
     * supported exactly when ConfigCenter.parse returns non-null for the result.
     */
    public static boolean isSupportedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Rewrites the scheme prefix before validating the URL
        String normalizedUrl = url;
        if (url.regionMatches(
                true,
                0,
                StringDecoder.decode("", ""),
                0, 3)
        ) {
            normalizedUrl = StringDecoder.decode("", "") + url.substring(3);
        } else {
            if (url.regionMatches(
                    true,
                    0,
                    StringDecoder.decode("", ""),
                    0, 4)) {
                normalizedUrl = StringDecoder.decode("", "") + url.substring(4);
            }
        }

        ConfigCenter parsed = ConfigCenter.parse(normalizedUrl);

        return parsed != null;
    }
}
