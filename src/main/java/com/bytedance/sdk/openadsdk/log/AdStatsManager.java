/*
 * Builds analytics records and hands them to the stats reporter from AppContext. Most methods wrap
 * a ReportParams in a LogStatsCallback and pass it to dispatchStats, which keeps or drops it by
 * the per-event sample rate from AdSettings. sendEvent, sendEventDelayed, sendEventLater and
 * reportPair skip sampling and report directly. Payloads are built inside getLogStats, so work
 * such as walking the cache directory runs when the reporter asks for it, while durations and
 * timings are computed at call time.
 */
package com.bytedance.sdk.openadsdk.log;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.sdk.component.utils.Logger;
import com.bytedance.sdk.openadsdk.CacheDirFactory;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.CoreHandlers;
import com.bytedance.sdk.openadsdk.core.DeviceIdHelper;
import com.bytedance.sdk.openadsdk.core.settings.AdSettings;
import com.bytedance.sdk.openadsdk.log.stats.LogStats;
import com.bytedance.sdk.openadsdk.log.stats.ReportParams;
import com.bytedance.sdk.openadsdk.log.stats.StatsEvent;

import strings.StringDecoder;

import java.io.File;

import org.json.JSONObject;

public class AdStatsManager {

    private volatile static AdStatsManager instance;

    private AdStatsManager() {
    }

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static AdStatsManager getInstance() {
        if (instance == null) {
            synchronized (AdStatsManager.class) {
                if (instance == null) {
                    instance = new AdStatsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Stamps a fixed request id onto the caller's own params object and reports it without
     * sampling; null is ignored.
     */
    public void sendEvent(ReportParams reportParams) {
        if (isNullEvent(reportParams)) return;
        reportParams.setRequestId(StringDecoder.decode("", ""));
        final ReportParams params = reportParams;
        AppContext.getStatsReporter().reportStats(new LogStatsCallback() {
            @Override
            public LogStats getLogStats() throws Exception {
                return params;
            }
        });
    }

    /**
     * Same flow as sendEvent: the caller's params are changed in place and no sampling applies.
     */
    public void sendEventDelayed(ReportParams reportParams) {
        if (isNullEvent(reportParams)) return;
        reportParams.setRequestId(StringDecoder.decode("", ""));
        final ReportParams params = reportParams;
        AppContext.getStatsReporter().reportStats(new LogStatsCallback() {
            @Override
            public LogStats getLogStats() throws Exception {
                return params;
            }
        });
    }

    /**
     * Sums each top-level entry under the cache root with computeDirSize and records each entry's
     * size in the JSON by file name. Example: entries of 300 MB and 250 MB total 550 MB, which is
     * at least 524288000 bytes (500 × 1024 × 1024), so a record is returned; entries of 300 MB and
     * 100 MB yield null instead.
     */
    public static void reportCacheSize() {
        dispatchStats(StringDecoder.decode("", ""), false, new LogStatsCallback() {
            @Override
            public LogStats getLogStats() throws Exception {
                JSONObject jSONObject = new JSONObject();
                long total = 0;
                File file = new File(CacheDirFactory.getRootDir());
                if (file.exists() && file.isDirectory()) {
                    File[] listFiles = file.listFiles();
                    for (File child : listFiles) {
                        long size = computeDirSize(child);
                        total += size;
                        jSONObject.put(child.getName(), size);
                    }
                }

                // Only report once the cache reaches 500 MB
                return total >= 524288000 ? ReportParams.newInstance().setRequestId(StringDecoder.decode("", "")).setExt(jSONObject.toString()) : null;
            }
        });
    }

    /**
     * A failed put is swallowed, so an empty JSON object is still sent.
     */
    public void reportMessage(final String message) {
        dispatchStats(StringDecoder.decode("", ""), false, new LogStatsCallback() {
            @Override
            public LogStats getLogStats() throws Exception {
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put(StringDecoder.decode("", ""), message);
                } catch (Throwable unused) {
                }
                return ReportParams.newInstance().setRequestId(StringDecoder.decode("", "")).setExt(jSONObject.toString());
            }
        });
    }

    /**
     * A bare record with no ext, dispatched with immediately set to true.
     */
    public void reportSimple() {
        dispatchStats(StringDecoder.decode("", ""), true, new LogStatsCallback() {
            @Override
            public LogStats getLogStats() throws Exception {
                return ReportParams.newInstance().setRequestId(StringDecoder.decode("", ""));
            }
        });
    }

    /**
     * Unlike reportPairEvent, this bypasses dispatchStats, so no sample rate applies. An empty
     * event or ext drops the call, and any exception is logged rather than thrown.
     */
    public static void reportPair(final String event, final String ext) {
        try {
            if (TextUtils.isEmpty(event)) return;
            if (TextUtils.isEmpty(ext)) return;
            final ReportParams params = ReportParams.newInstance().setRequestId(event).setExt(ext);
            AppContext.getStatsReporter().reportStats(new LogStatsCallback() {
                @Override
                public LogStats getLogStats() throws Exception {
                    return params;
                }
            }, false);
        } catch (Throwable e) {
            Logger.error(StringDecoder.decode("", ""), e.getMessage());
        }
    }

    /**
     * Same flow as sendEvent; the caller's params are changed in place.
     */
    public void sendEventLater(ReportParams reportParams) {
        if (isNullEvent(reportParams)) return;
        reportParams.setRequestId(StringDecoder.decode("", ""));
        final ReportParams params = reportParams;
        AppContext.getStatsReporter().reportStats(new LogStatsCallback() {
            @Override
            public LogStats getLogStats() throws Exception {
                return params;
            }
        });
    }

    /**
     * Same shape as reportMessage, with the status under one key.
     */
    public void reportStatus(final String status) {
        dispatchStats(StringDecoder.decode("", ""), false, new LogStatsCallback() {
            @Override
            public LogStats getLogStats() throws Exception {
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put(StringDecoder.decode("", ""), status);
                } catch (Throwable unused) {
                }
                return ReportParams.newInstance().setRequestId(StringDecoder.decode("", "")).setExt(jSONObject.toString());
            }
        });
    }

    /**
     * Three fields go into one JSON ext; a failed put keeps the fields added before it.
     */
    public void reportTriple(final String name, final int code, final String value) {
        dispatchStats(StringDecoder.decode("", ""), false, new LogStatsCallback() {
            @Override
            public LogStats getLogStats() throws Exception {
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put(StringDecoder.decode("", ""), name);
                    jSONObject.put(StringDecoder.decode("", ""), code);
                    jSONObject.put(StringDecoder.decode("", ""), value);
                } catch (Throwable unused) {
                }
                return ReportParams.newInstance().setRequestId(StringDecoder.decode("", "")).setExt(jSONObject.toString());
            }
        });
    }

    /**
     * The duration is taken at call time and sent as the page type string; for example, start 1000
     * and end 1250 give "250". The flag is 1 when CoreHandlers.initialized is false at the moment
     * the callback runs, and 0 otherwise.
     */
    public void reportDuration(final long startTime, final long endTime) {
        final long duration = endTime - startTime;
        dispatchStats(StringDecoder.decode("", ""), false, new LogStatsCallback() {
            @Override
            public LogStats getLogStats() throws Exception {
                int i = !CoreHandlers.initialized.get() ? 1 : 0;
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put(StringDecoder.decode("", ""), startTime);
                    jSONObject.put(StringDecoder.decode("", ""), endTime);
                    jSONObject.put(StringDecoder.decode("", ""), i);
                } catch (Throwable unused) {
                }
                return ReportParams.newInstance().setRequestId(StringDecoder.decode("", "")).setPageType(String.valueOf(duration)).setExt(jSONObject.toString());
            }
        });
    }

    /**
     * The event name is both the sample-rate key and the request id. The data is serialized inside
     * the callback, not at call time.
     */
    public void reportJsonEvent(final String event, final JSONObject data) {
        if (event == null || data == null) {
            return;
        }
        dispatchStats(event, false, new LogStatsCallback() {
            @Override
            public LogStats getLogStats() throws Exception {
                return ReportParams.newInstance().setRequestId(event).setExt(data.toString());
            }
        });
    }

    /**
     * Sampled counterpart of reportPair: both strings must be non-empty.
     */
    public void reportPairEvent(final String event, final String ext) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        if (TextUtils.isEmpty(ext)) {
            return;
        }
        dispatchStats(event, false, new LogStatsCallback() {
            @Override
            public LogStats getLogStats() throws Exception {
                return ReportParams.newInstance().setRequestId(event).setExt(ext);
            }
        });
    }

    /**
     * Goes on only when one key in appInfo holds a non-empty String; a missing key or another type
     * drops the call. When the callback runs, the caller's object gets extra fields added in
     * place. These include the constant 272, device info, and a device id that stays empty if the
     * lookup returns null or throws.
     */
    public void reportAppInfo(final JSONObject appInfo) {
        if (appInfo == null) {
            return;
        }
        Object opt = appInfo.opt(StringDecoder.decode("", ""));
        if (opt instanceof String) {
            if (TextUtils.isEmpty((String) opt)) {
                return;
            }
            dispatchStats(StringDecoder.decode("", ""), true, new LogStatsCallback() {
                @Override
                public LogStats getLogStats() throws Exception {
                    try {
                        appInfo.put(StringDecoder.decode("", ""), 272);
                        appInfo.put(StringDecoder.decode("", ""), DeviceIdHelper.getDeviceInfo(AppContext.getContext()));
                        String deviceId = "";
                        try {
                            if (DeviceIdHelper.getDeviceId(AppContext.getContext()) != null) {
                                deviceId = DeviceIdHelper.getDeviceId(AppContext.getContext());
                            }
                        } catch (Throwable e) {
                            Logger.debug(StringDecoder.decode("", ""), e.getMessage());
                        }
                        appInfo.put(StringDecoder.decode("", ""), deviceId);
                        appInfo.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                        appInfo.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    } catch (Throwable e) {
                        Logger.debug(StringDecoder.decode("", ""), e.getMessage());
                    }
                    return ReportParams.newInstance().setRequestId(StringDecoder.decode("", "")).setExt(appInfo.toString());
                }
            });
        }
    }

    /**
     * Recursive: a file adds its length, and anything else is walked as a directory, so an empty
     * directory counts 0.
     */
    public static long computeDirSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long computeDirSize = 0;
        for (File child : file.listFiles()) {
            computeDirSize += computeDirSize(child);
        }
        return computeDirSize;
    }

    /**
     * The rate is looked up and logged before the empty-event check. An empty event, a rate of 0
     * or a null callback drops the record. Math.random() * 100 + 1 lies in [1, 101), so the cast
     * draw is 1 to 100, and a record survives when the draw is at most the rate; for example, rate
     * 30 keeps draws 1 to 30, about 30%.
     */
    public static void dispatchStats(String event, boolean immediately, LogStatsCallback logStatsCallback) {
        int sampleRate = AdSettings.getInstance().getSampleRate(event);
        Logger.debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""), event, "  ", Integer.valueOf(sampleRate));
        if (!TextUtils.isEmpty(event)) {
            if (sampleRate == 0) {
                return;
            }
            if (logStatsCallback == null) {
                return;
            }
            // Sample by the configured percentage; 100 always reports
            boolean always = sampleRate == 100;
            if (!always) {
                if (((int) ((Math.random() * 100.0d) + 1.0d)) > sampleRate) {
                    return;
                }
            }
            AppContext.getStatsReporter().reportStats(logStatsCallback, immediately);
        }
    }

    /**
     * A start of 0 means nothing was recorded, so nothing is sent. The values are differences from
     * SystemClock.elapsedRealtime, so both times must come from that clock. For example, start
     * 1000, end 1400 and now 2000 give sinceStart 1000, sinceEnd 600 and gap 400, all fixed at
     * call time.
     */
    public static void reportTiming(long startTime, long endTime, final String source, final int type) {
        if (startTime == 0) {
            return;
        }
        long upTime = SystemClock.elapsedRealtime();
        final long sinceStart = upTime - startTime;
        final long sinceEnd = upTime - endTime;
        final long gap = endTime - startTime;
        dispatchStats(StringDecoder.decode("", ""), false, new LogStatsCallback() {
            @Override
            public LogStats getLogStats() throws Exception {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put(StringDecoder.decode("", ""), sinceStart);
                jSONObject.put(StringDecoder.decode("", ""), sinceEnd);
                jSONObject.put(StringDecoder.decode("", ""), gap);
                jSONObject.put(StringDecoder.decode("", ""), source);
                jSONObject.put(StringDecoder.decode("", ""), type);
                return ReportParams.newInstance().setRequestId(StringDecoder.decode("", "")).setExt(jSONObject.toString());
            }
        });
    }

    /**
     * The ext is whatever details.toString() returns.
     */
    public static void reportWithDetails(final StatsEvent details) {
        dispatchStats(StringDecoder.decode("", ""), false, new LogStatsCallback() {
            @Nullable
            @Override
            public LogStats getLogStats() throws Exception {
                return ReportParams.newInstance().setRequestId(StringDecoder.decode("", "")).setExt(details.toString());
            }
        });
    }

    /**
     * True only for a null reference; no field of the params is checked.
     */
    private boolean isNullEvent(ReportParams reportParams) {
        if (reportParams == null) {
            return true;
        }
        return false;
    }
}
