/*
 * Turns video playback milestones into analytics events. prepareSession stores a per-player
 * session in a weak map keyed by the player: a generated track id, a cache flag (1 cached, 2 not),
 * the task, the ad model and a creation time. The reportPlay* methods look that session up, build
 * a shared JSON body with buildReportJson plus a stats object filled from the caller's builder,
 * and pass both to sendReport. sendReport may prefix the event name and forwards to
 * AdEventReporter.reportTracked, whose callback merges the stats and, for some event names, the
 * progress tracker into the body. reportPlayEnd and reportPlayStop remove the session, so later
 * events for that player are dropped until prepareSession runs again.
 */
package com.bytedance.sdk.openadsdk.video.report;

import static strings.StringDecoder.decode;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bykv.vk.openvk.component.video.api.model.VideoConfig;
import com.bykv.vk.openvk.component.video.api.model.VideoTask;
import com.bytedance.sdk.openadsdk.component.playback.VideoPlayer;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.CacheDirFactory;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.report.AdEventReporter;
import com.bytedance.sdk.openadsdk.report.PlayProgressTracker;
import com.bytedance.sdk.openadsdk.b.timing.EventCallback;
import com.bytedance.sdk.openadsdk.b.stats.DurationStats;
import com.bytedance.sdk.openadsdk.b.stats.KeyValueStats;
import com.bytedance.sdk.openadsdk.b.stats.CounterStats;
import com.bytedance.sdk.openadsdk.b.stats.MetricStats;
import com.bytedance.sdk.openadsdk.b.stats.NamedValueStats;
import com.bytedance.sdk.openadsdk.b.stats.PairStats;
import com.bytedance.sdk.openadsdk.b.stats.SimpleStats;
import com.bytedance.sdk.openadsdk.b.stats.TaggedStats;
import com.bytedance.sdk.openadsdk.event.video.stats.TellStats;
import com.bytedance.sdk.openadsdk.b.stats.TimedCountStats;
import com.bytedance.sdk.openadsdk.event.video.stats.TimedStats;
import com.bytedance.sdk.openadsdk.event.video.stats.VideoReport;
import com.bytedance.sdk.openadsdk.b.stats.VideoReportData;
import com.bytedance.sdk.openadsdk.b.stats.VideoStats;
import com.bytedance.sdk.openadsdk.log.AdStatsManager;
import com.bytedance.sdk.openadsdk.log.LogStatsCallback;
import com.bytedance.sdk.openadsdk.log.stats.LogStats;
import com.bytedance.sdk.openadsdk.log.stats.ReportParams;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.bytedance.sdk.openadsdk.utils.AppUtils;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoEventReporter {

    // Playback sessions keyed weakly by their player.
    private static final Map<VideoPlayer, VideoReportData> sessions =
            Collections.synchronizedMap(new WeakHashMap<VideoPlayer, VideoReportData>());

    /**
     * Public entry to computeDuration: a null task or missing config gives 0.
     */
    public static long getDuration(VideoTask task) {
        return computeDuration(task);
    }

    /**
     * Public entry to buildFilePath; a null task throws a NullPointerException there.
     */
    public static String getCachePath(VideoTask task) {
        return buildFilePath(task);
    }

    /**
     * Sends a report the caller already built, with no extra JSON or tracker and no session
     * lookup; its preload flag still decides the name prefix in sendReport.
     */
    public static void reportPreload(VideoReport<TaggedStats> report) {
        sendReport(report, decode("", ""));
    }

    public static void reportLoad(VideoReport<NamedValueStats> report) {
        sendReport(report, decode("", ""));
    }

    /**
     * Emits the start event only when the builder's count is positive; zero or less is logged and
     * dropped before the session is read. It keeps the session and sends no position/percent JSON,
     * so reportPlayStop can call it first.
     */
    public static void reportPlayStart(VideoPlayer key, VideoReportData.Builder builderData) {
        if (key == null || builderData == null) return;
        if (builderData.getCount() <= 0) {
            Logger2.log(decode("", ""), decode("", ""));
            return;
        }

        // A player with no session from prepareSession, or one already removed by reportPlayEnd or
        // reportPlayStop, gives null and ends the call silently.
        VideoReportData trackData = sessions.get(key);

        if (trackData == null) return;

        VideoTask task = trackData.getVideoTask();
        AdModel adModel = trackData.getAdModel();
        if (task == null || adModel == null) return;

        long startTs = builderData.getStartTime();
        long endTs = builderData.getEndTime();

        MetricStats stats = new MetricStats();
        stats.setStartTime(startTs);
        stats.setEndTime(endTs);
        stats.setCount(builderData.getCount());

        // The cache result fixed at prepareSession time is reused, so every event of one session
        // carries the same value.
        int mode = trackData.getCacheResult();
        JSONObject data = buildReportJson(adModel, trackData.getTrackId(), mode, task);
        // Priority is added only when positive; a JSONException here is logged and the report
        // still goes out without that field.
        if (task.priority > 0) {
            try {
                data.put(decode("", ""), task.priority);
            } catch (JSONException e) {
                Logger2.log(decode("", ""), "", e);
            }
        }

        String ext = AdUtils.getEventTag(adModel);
        VideoReport<MetricStats> report = new VideoReport<>(adModel, ext, data, stats);
        report.setPreload(builderData.isPreload());

        sendReport(report, decode("", ""));
    }

    /**
     * Builds the body shared by all session events, and every field is conditional. The session id
     * goes in only if non-empty, and the cache result only if positive, so prepareSession's 1 or 2
     * always appears. The video fields go in only when the model has a VideoConfig. A
     * JSONException stops filling at that point, and the partly filled object is still returned,
     * never null.
     */
    public static JSONObject buildReportJson(AdModel model, String sessionId,
                                             int cacheResult, VideoTask videoTask) {
        JSONObject result = new JSONObject();

        try {
            if (!TextUtils.isEmpty(sessionId)) {
                result.put(decode("", ""), sessionId);
            }

            if (cacheResult > 0) {
                result.put(decode("", ""), String.valueOf(cacheResult));
            }

            if (model != null) {
                VideoConfig vc = model.getVideoConfig();
                if (vc != null) {
                    // videoTask is read only inside this branch, so it matters only when the model
                    // has a video config.
                    result.put(decode("", ""), vc.getVideoId());
                    result.put(decode("", ""), vc.getTotalBytes());
                    result.put(decode("", ""), vc.getUrl());
                    result.put(decode("", ""), videoTask.getPlayType());
                    // Local playability is written as 1 or 0 rather than a boolean.
                    result.put(decode("", ""), videoTask.isLocalPlayable() ? 1 : 0);
                }

                // Added whenever the model is non-null, even without a video config.
                result.put(decode("", ""), model.getReportExtra());
            }
        } catch (JSONException e) {
            Logger2.log(decode("", ""), "", e);
        }

        return result;
    }

    public static void reportDuration(VideoReport<DurationStats> report) {
        sendReport(report, decode("", ""));
    }

    /**
     * Sends the end event with an end-reason stats object and a position/percent JSON, then
     * removes the session. The removal runs even when building that JSON fails and the event is
     * not sent.
     */
    public static void reportPlayEnd(VideoPlayer key, VideoReportData.Builder builderData) {
        if (key == null || builderData == null) return;
        VideoReportData trackData = sessions.get(key);
        if (trackData == null) return;

        VideoTask task = trackData.getVideoTask();
        AdModel adModel = trackData.getAdModel();
        if (task == null || adModel == null) return;

        long pos = builderData.getPosition();
        long startTs = builderData.getStartTime();
        long endTs = builderData.getEndTime();

        // The end reason comes from the builder and is given to the stats object at construction.
        VideoStats stats = new VideoStats(builderData.getEndReason());
        stats.setStartTime(startTs);
        stats.setEndTime(endTs);

        int mode = trackData.getCacheResult();
        JSONObject data = buildReportJson(adModel, trackData.getTrackId(), mode, task);
        if (task.priority > 0) {
            try {
                data.put(decode("", ""), task.priority);
            } catch (JSONException e) {
                Logger2.log(decode("", ""), "", e);
            }
        }

        String ext = AdUtils.getEventTag(adModel);
        VideoReport<VideoStats> report = new VideoReport<>(adModel, ext, data, stats);
        report.setPreload(builderData.isPreload());

        try {
            JSONObject cp = new JSONObject();
            cp.put(decode("", ""), pos);
            cp.put(decode("", ""), builderData.getPercent());

            sendReport(report, decode("", ""), cp);
        } catch (JSONException e) {
            Logger2.log(decode("", ""), "", e);
        }

        // Removing after the send keeps the session readable for this event; any later report for
        // this player finds null and returns.
        sessions.remove(key);
    }

    /**
     * Unlike most session reports this one never adds task priority, and it keeps the session.
     * Pause count and pause duration are copied straight from the builder.
     */
    public static void reportPlayPause(VideoPlayer key, VideoReportData.Builder builderData) {
        if (key == null || builderData == null) return;
        VideoReportData trackData = sessions.get(key);
        if (trackData == null) return;

        VideoTask task = trackData.getVideoTask();
        AdModel adModel = trackData.getAdModel();
        if (task == null || adModel == null) return;

        long pos = builderData.getPosition();
        long startTs = builderData.getStartTime();
        long endTs = builderData.getEndTime();

        TimedStats stats = new TimedStats();
        stats.setStartTime(startTs);
        stats.setEndTime(endTs);
        stats.setPauseCount(builderData.getPauseCount());
        stats.setPauseDuration(builderData.getPauseDuration());

        int mode = trackData.getCacheResult();
        JSONObject data = buildReportJson(adModel, trackData.getTrackId(), mode, task);

        String ext = AdUtils.getEventTag(adModel);
        VideoReport<TimedStats> report = new VideoReport<>(adModel, ext, data, stats);
        report.setPreload(builderData.isPreload());

        try {
            JSONObject cp = new JSONObject();
            cp.put(decode("", ""), pos);
            cp.put(decode("", ""), builderData.getPercent());

            sendReport(report, decode("", ""), cp);
        } catch (JSONException e) {
            Logger2.log(decode("", ""), "", e);
        }
    }

    /**
     * Sends the completion event with position and percent, but only when both end time and
     * position are set.
     */
    public static void reportPlayComplete(VideoPlayer key, VideoReportData.Builder builderData) {
        if (key == null || builderData == null) return;

        VideoReportData trackData = sessions.get(key);
        if (trackData == null) return;

        VideoTask task = trackData.getVideoTask();
        AdModel adModel = trackData.getAdModel();
        if (task == null || adModel == null) return;

        long pos = builderData.getPosition();
        long startTs = builderData.getStartTime();
        long endTs = builderData.getEndTime();

        // A zero or negative end time or position drops the event; for example endTs 5000 with pos
        // 0 sends nothing.
        if (endTs <= 0 || pos <= 0) {
            return;
        }

        PairStats valueStats = new PairStats();
        valueStats.setStartTime(startTs);
        valueStats.setEndTime(endTs);

        int mode = trackData.getCacheResult();
        JSONObject data = buildReportJson(adModel, trackData.getTrackId(), mode, task);

        if (task.priority > 0) {
            try {
                data.put(decode("", ""), task.priority);
            } catch (JSONException e) {
                Logger2.log(decode("", ""), "", e);
            }
        }

        String ext = AdUtils.getEventTag(adModel);
        VideoReport<PairStats> report = new VideoReport<>(adModel, ext, data, valueStats);
        report.setPreload(builderData.isPreload());

        try {
            JSONObject cp = new JSONObject();
            cp.put(decode("", ""), pos);
            cp.put(decode("", ""), builderData.getPercent());

            sendReport(report, decode("", ""), cp);
        } catch (JSONException e) {
            Logger2.log(decode("", ""), "", e);
        }
    }

    public static void reportKeyValue(VideoReport<KeyValueStats> report) {
        sendReport(report, decode("", ""));
    }

    /**
     * Must run before any reportPlay* call for the same player. It replaces any earlier session
     * for that key with a new track id and creation time, and it also sends its own event built
     * from the same body.
     */
    public static void prepareSession(AdModel model, VideoPlayer key, VideoTask task) {
        if (model == null || key == null || task == null) return;

        String trackId = AppUtils.createRecordId();
        // The cache check is made once here. For example, a task already cached gives 1, and every
        // later event of this session reports 1 even if the cache state changes.
        boolean cached = CacheDirFactory.getICacheDir(model.getCacheDirType()).isCached(task);
        int cacheExpt = cached ? 1 : 2;

        // The creation time uses the elapsed clock, which reportPlayFinish later subtracts to get
        // a load time.
        VideoReportData trackData = new VideoReportData(SystemClock.elapsedRealtime(), trackId, cacheExpt, task, model);
        sessions.put(key, trackData);

        JSONObject data = buildReportJson(model, trackId, cacheExpt, task);
        String ext = AdUtils.getEventTag(model);
        if (task.priority > 0) {
            try {
                data.put(decode("", ""), task.priority);
            } catch (JSONException e) {
                Logger2.log(decode("", ""), "", e);
            }
        }
        // With null stats, sendReport's callback writes only this body.
        VideoReport<?> report = new VideoReport<>(model, ext, data, null);
        // A play type of -1 marks the report as preload, which can prefix the event name in
        // sendReport.
        report.setPreload(task.getPlayType() == -1);
        sendReport(report, decode("", ""));
    }

    /**
     * Joins the task's getUrl value as parent and its cache file name as child into an absolute
     * path.
     */
    private static String buildFilePath(VideoTask mVideoTask) {
        return new File(mVideoTask.getUrl(), mVideoTask.getCacheFileName()).getAbsolutePath();
    }

    /**
     * Stops the session: it first emits the start event through reportPlayStart, then sends the
     * stop event with position, percent and the progress tracker, and finally removes the session.
     */
    public static void reportPlayStop(VideoPlayer key,
                                      VideoReportData.Builder builderData,
                                      PlayProgressTracker playPos) {
        if (key == null || builderData == null) return;
        // This must run before the removal below, because reportPlayStart needs the session; it is
        // still skipped inside when the builder's count is not positive.
        reportPlayStart(key, builderData);

        VideoReportData trackData = sessions.get(key);
        if (trackData == null) return;

        VideoTask task = trackData.getVideoTask();
        AdModel adModel = trackData.getAdModel();

        if (task == null || adModel == null) return;
        long pos = builderData.getPosition();
        long startTs = builderData.getStartTime();
        long endTs = builderData.getEndTime();

        TimedCountStats stats = new TimedCountStats();
        stats.setStartTime(startTs);
        stats.setEndTime(endTs);
        stats.setRetryCount(builderData.getErrorCode());

        int mode = trackData.getCacheResult();
        JSONObject data = buildReportJson(adModel, trackData.getTrackId(), mode, task);
        if (task.priority > 0) {
            try {
                data.put(decode("", ""), task.priority);
            } catch (JSONException e) {
                Logger2.log(decode("", ""), "", e);
            }
        }

        String ext = AdUtils.getEventTag(adModel);
        VideoReport<TimedCountStats> report = new VideoReport<>(adModel, ext, data, stats);
        report.setPreload(builderData.isPreload());

        try {
            JSONObject cp = new JSONObject();
            cp.put(decode("", ""), pos);
            cp.put(decode("", ""), builderData.getPercent());

            // Passing the tracker lets sendReport's callback add its fields if the final name is
            // one of the listed names.
            sendReport(report, decode("", ""), cp, playPos);
        } catch (JSONException e) {
            Logger2.log(decode("", ""), "", e);
        }

        sessions.remove(key);
    }

    /**
     * Uses the cache config for locally playable tasks, else the base config, and scales its
     * duration by 1000 with truncation. For example 12.3456 becomes 12345.6 and then 12345; a null
     * task or config gives 0.
     */
    private static long computeDuration(VideoTask mVideoTask) {
        if (mVideoTask == null) {
            return 0;
        }

        VideoConfig vc = mVideoTask.isLocalPlayable() ? mVideoTask.getCacheConfig() : mVideoTask.getBaseConfig();
        long duration = 0;

        if (vc != null) {
            duration = Double.valueOf(vc.getDuration() * 1000d).longValue();
        }

        return duration;
    }

    /**
     * Sends the finish event with reuse, cached size and load time, plus the tracker, and keeps
     * the session. Context is only null-checked here.
     */
    public static void reportPlayFinish(Context context,
                                        VideoPlayer key,
                                        VideoReportData.Builder builderData,
                                        PlayProgressTracker playPos) {

        if (context == null || key == null || builderData == null) return;

        VideoReportData trackData = sessions.get(key);
        if (trackData == null) return;

        VideoTask task = trackData.getVideoTask();
        AdModel adModel = trackData.getAdModel();
        if (task == null || adModel == null) return;

        // Only non-preload playback also dispatches the separate log stats record.
        if (!builderData.isPreload()) {
            reportLogStats(adModel, task, builderData);
        }

        TellStats stats = new TellStats();
        stats.setReused(builderData.isReused() ? 1 : 0);
        stats.setCachedSize(CacheDirFactory.getICacheDir(adModel.getCacheDirType()).getCachedSize(task));
        // Load time is now minus the session's creation time on the elapsed clock; for example,
        // created at 10000 and finished at 13500 gives 3500.
        stats.setLoadTime(SystemClock.elapsedRealtime() - trackData.getCreateTime());

        int mode = trackData.getCacheResult();
        JSONObject data = buildReportJson(adModel, trackData.getTrackId(), mode, task);
        if (task.priority > 0) {
            try {
                data.put(decode("", ""), task.priority);
            } catch (JSONException e) {
                Logger2.log(decode("", ""), "", e);
            }
        }

        String ext = AdUtils.getEventTag(adModel);
        VideoReport<TellStats> report = new VideoReport<>(adModel, ext, data, stats);
        report.setPreload(builderData.isPreload());

        sendReport(report, decode("", ""), playPos);
    }

    /**
     * Same guard as reportPlayComplete: without a positive end time and position no buffer event
     * is sent.
     */
    public static void reportPlayBuffer(VideoPlayer key, VideoReportData.Builder builderData) {
        if (key == null || builderData == null) return;
        VideoReportData trackData = sessions.get(key);
        if (trackData == null) return;

        VideoTask task = trackData.getVideoTask();
        AdModel adModel = trackData.getAdModel();
        if (task == null || adModel == null) return;

        long pos = builderData.getPosition();
        long startTs = builderData.getStartTime();
        long endTs = builderData.getEndTime();

        if (endTs <= 0 || pos <= 0) {
            return;
        }

        SimpleStats playStats = new SimpleStats();
        playStats.setStartTime(startTs);
        playStats.setEndTime(endTs);

        int mode = trackData.getCacheResult();
        JSONObject data = buildReportJson(adModel, trackData.getTrackId(), mode, task);
        if (task.priority > 0) {
            try {
                data.put(decode("", ""), task.priority);
            } catch (JSONException e) {
                Logger2.log(decode("", ""), "", e);
            }
        }

        String ext = AdUtils.getEventTag(adModel);
        VideoReport<SimpleStats> report = new VideoReport<>(adModel, ext, data, playStats);
        report.setPreload(builderData.isPreload());

        try {
            JSONObject cp = new JSONObject();
            cp.put(decode("", ""), pos);
            cp.put(decode("", ""), builderData.getPercent());

            sendReport(report, decode("", ""), cp);
        } catch (JSONException e) {
            Logger2.log(decode("", ""), "", e);
        }
    }

    /**
     * Sends the callback event with retry count and error code from the builder, plus the progress
     * tracker; the session is kept.
     */
    public static void reportPlayCallback(VideoPlayer key,
                                          VideoReportData.Builder builderData,
                                          PlayProgressTracker playPos) {
        if (key == null || builderData == null) return;
        VideoReportData trackData = sessions.get(key);

        if (trackData == null) return;
        VideoTask task = trackData.getVideoTask();
        AdModel adModel = trackData.getAdModel();
        if (task == null || adModel == null) return;

        long pos = builderData.getPosition();
        long startTs = builderData.getStartTime();
        long endTs = builderData.getEndTime();

        CounterStats stats = new CounterStats();
        stats.setStartTime(startTs);
        stats.setEndTime(endTs);
        stats.setRetryCount(builderData.getRetryCount());
        stats.setErrorCode(builderData.getErrorCode());

        int mode = trackData.getCacheResult();
        JSONObject data = buildReportJson(adModel, trackData.getTrackId(), mode, task);
        if (task.priority > 0) {
            try {
                data.put(decode("", ""), task.priority);
            } catch (JSONException e) {
                Logger2.log(decode("", ""), "", e);
            }
        }

        String ext = AdUtils.getEventTag(adModel);
        VideoReport<CounterStats> report = new VideoReport<>(adModel, ext, data, stats);
        report.setPreload(builderData.isPreload());

        try {
            JSONObject cp = new JSONObject();
            cp.put(decode("", ""), pos);
            cp.put(decode("", ""), builderData.getPercent());

            sendReport(report, decode("", ""), cp, playPos);
        } catch (JSONException e) {
            Logger2.log(decode("", ""), "", e);
        }
    }

    /**
     * The overloads below fill the missing extra JSON or tracker with null and delegate to the
     * four-argument version.
     */
    private static void sendReport(VideoReport<?> report, String eventTag) {
        sendReport(report, eventTag, null, null);
    }

    private static void sendReport(VideoReport<?> report,
                                   String eventTag, JSONObject extraJson) {
        sendReport(report, eventTag, extraJson, null);
    }

    private static void sendReport(VideoReport<?> report,
                                   String eventTag,
                                   PlayProgressTracker playProgressTracker) {
        sendReport(report, eventTag, null, playProgressTracker);
    }

    /**
     * A null report is dropped, and a null extra JSON becomes an empty object, so reportTracked
     * always receives one.
     */
    private static void sendReport(VideoReport<?> report, final String eventTag,
                                   JSONObject extraJson, final PlayProgressTracker trackProgress) {
        if (report == null) {
            return;
        }

        if (extraJson == null) {
            extraJson = new JSONObject();
        }

        // Preloaded reports of two ad tags get a prefixed event name.
        String tagPrefix = "";
        // The prefix applies only to preload reports whose tag equals one of two fixed tags; other
        // reports keep the plain event name.
        if (report.isPreload() && !TextUtils.isEmpty(report.getTag())) {
            String tag = report.getTag();
            if (decode("", "").equals(tag) || decode("", "").equals(tag)) {
                tagPrefix = decode("", "");
            }
        }
        final String finalName = tagPrefix + eventTag;

        // The timestamp is wall-clock time at send. The stats and body are only written when the
        // reporter calls appendFields, not at this point.
        AdEventReporter.reportTracked(
                System.currentTimeMillis(), report.getAdModel(), report.getTag(),
                finalName, extraJson, trackProgress, new EventCallback() {
                    @Override
                    public void appendFields(JSONObject fillData) throws JSONException {
                        // The stats are written into the report's own body object, which is then
                        // stored as a string under one key of fillData.
                        JSONObject finalJson = report.getJson();
                        if (report.getStats() != null) {
                            report.getStats().writeTo(finalJson);
                        }
                        // The comparison uses the name after prefixing, so a prefixed preload name
                        // gets tracker fields only if it matches one of these three.
                        if (decode("", "").equals(finalName)
                                || decode("", "").equals(finalName)
                                || decode("", "").equals(finalName)) {
                            if (trackProgress != null) {
                                trackProgress.fillJson(finalJson);
                            }
                        }
                        fillData.put(decode("", ""), finalJson.toString());
                    }
                });
    }

    /**
     * Dispatches a separate stats record through AdStatsManager. The JSON is built inside
     * getLogStats, so task and builder values are read when the manager calls it, not when this
     * method returns.
     */
    private static void reportLogStats(final AdModel adModel, final VideoTask task,
                                       final VideoReportData.Builder builderData) {
        AdStatsManager.getInstance().dispatchStats(decode("", ""), false,
                new LogStatsCallback() {
                    @Override
                    public LogStats getLogStats() throws Exception {
                        JSONObject ext = new JSONObject();
                        // The duration comes from computeDuration, so it is 0 when the chosen
                        // config is missing.
                        ext.put(decode("", ""), getDuration(task));
                        ext.put(decode("", ""), builderData.getEndTime());
                        ext.put(decode("", ""), CacheDirFactory.getCacheType());
                        ext.put(decode("", ""), task.getSourceUrl());
                        ext.put(decode("", ""), getCachePath(task));
                        ext.put(decode("", ""), task.getPlayType());
                        // The ad count falls back to 0 when the model is null.
                        return ReportParams.newInstance()
                                .setRequestId(decode("", ""))
                                .setAdCount(adModel != null ? adModel.getAdCount() : 0)
                                .setExt(ext.toString());
                    }
                });
    }
}
