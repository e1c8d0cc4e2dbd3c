/*
 * Static helpers that build JSON extension objects for ad events and pass them to AdEventReporter
 * or AdStatsManager. The methods that fill their JSON directly catch JSONException, so a failed
 * put still lets the event go out with the fields added before it. Several share putCommonFields
 * to add a cached flag. Methods that send through reportAsync also pass a numeric value alongside
 * the JSON, such as play time, an error code or a duration.
 */
package com.bytedance.sdk.openadsdk.component.stats;

import strings.StringTranslator;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.model.AdInteractionInfo;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.log.AdStatsManager;
import com.bytedance.sdk.openadsdk.log.LogStatsCallback;
import com.bytedance.sdk.openadsdk.log.stats.LogStats;
import com.bytedance.sdk.openadsdk.log.stats.ReportParams;
import com.bytedance.sdk.openadsdk.report.AdEventReporter;
import com.bytedance.sdk.openadsdk.utils.TimeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventLogger {



    /**
     * The JSON is built lazily inside the LogStatsCallback, so width and height are captured as
     * effectively final values. Any exception from the puts propagates out of getLogStats to
     * AdStatsManager instead of being caught here.
     */
    public static void reportBannerStats(int width, int height) {
        AdStatsManager.dispatchStats(
                StringTranslator.StringDecoder.decode("", ""),
                false,
                new LogStatsCallback() {
                    @Override
                    public LogStats getLogStats() throws Exception {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(StringTranslator.StringDecoder.decode("", ""), width);
                        jsonObject.put(StringTranslator.StringDecoder.decode("", ""), height);
                        return ReportParams.newInstance()
                                .setRequestId(StringTranslator.StringDecoder.decode("", ""))
                                .setExt(jsonObject.toString());
                    }
                }
        );
    }

    public static void reportAdShow(AdModel adModel) {
        JSONObject ext = new JSONObject();
        // A JSONException is only logged, and the event is then still sent with an empty ext
        // object.
        try {
            ext.put(StringTranslator.StringDecoder.decode("", ""),
                    StringTranslator.StringDecoder.decode(AdModel.isVideoAd(adModel) ? "" : "", ""));
        } catch (JSONException e) {
            Logger2.logException(StringTranslator.StringDecoder.decode("", ""),
                    StringTranslator.StringDecoder.decode("", ""), e);
        }
        AdEventReporter.reportJson(adModel, StringTranslator.StringDecoder.decode("", ""), ext);
    }


    public static void reportRenderResult(AdModel adModel, int errorCode, int width, float height) {
        JSONObject ext = new JSONObject();
        try {
            // putCommonFields runs first so the cached flag is present even if a later put fails.
            // errorCode is both stored in ext and passed as reportAsync's numeric value.
            putCommonFields(ext, adModel);
            ext.put(StringTranslator.StringDecoder.decode("", ""),
                    StringTranslator.StringDecoder.decode(AdModel.isVideoAd(adModel) ? "" : "", ""));
            ext.put(StringTranslator.StringDecoder.decode("", ""), errorCode);
            ext.put(StringTranslator.StringDecoder.decode("", ""), width);
            ext.put(StringTranslator.StringDecoder.decode("", ""), height);
        } catch (JSONException e) {
            Logger2.logException(StringTranslator.StringDecoder.decode("", ""),
                    StringTranslator.StringDecoder.decode("", ""), e);
        }
        AdEventReporter.reportAsync(adModel, StringTranslator.StringDecoder.decode("", ""), errorCode, ext);
    }

    public static void reportVideoStatus(AdModel adModel, long playTotalTime,
                                         boolean isFromStart) {
        JSONObject ext = new JSONObject();
        try {
            // adModel and its video must be non-null, because getVideo is dereferenced inside the
            // try and only JSONException is caught.
            ext.put(StringTranslator.StringDecoder.decode("", ""), adModel.getVideo().getVideoSize());
            ext.put(StringTranslator.StringDecoder.decode("", ""), adModel.getVideo().getCacheFlag());
            // isFromStart true is stored as 1 and false as 2. A JSONException is dropped without
            // logging, and the event is still sent.
            ext.put(StringTranslator.StringDecoder.decode("", ""), isFromStart ? 1 : 2);
        } catch (JSONException e) {
        }
        AdEventReporter.reportAsync(adModel, StringTranslator.StringDecoder.decode("", ""), playTotalTime, ext);
    }


    public static void reportVideoProgress(AdModel adModel, long current, float value,
                                           boolean isRatio) {
        JSONObject ext = new JSONObject();
        try {
            putCommonFields(ext, adModel);
            ext.put(StringTranslator.StringDecoder.decode("", ""),
                    StringTranslator.StringDecoder.decode(AdModel.isVideoAd(adModel) ? "" : "", ""));
            // The ratio branch stores value and a derived count, and the other branch stores value
            // alone.
            if (isRatio) {
                ext.put(StringTranslator.StringDecoder.decode("", ""), value);
                // Divides current by 10 and then by value in double arithmetic, then truncates.
                // For example, current 3000 with value 25 gives 3000 / 10 / 25 = 12. A value of 0
                // gives Infinity, which the int cast turns into Integer.MAX_VALUE; if current is
                // also 0, the result is NaN, which casts to 0.
                int count = (int) (current * 1.0 / 10 / value);
                ext.put(StringTranslator.StringDecoder.decode("", ""), count);
            } else {
                ext.put(StringTranslator.StringDecoder.decode("", ""), value);
            }
        } catch (JSONException e) {
            Logger2.logException(StringTranslator.StringDecoder.decode("", ""),
                    StringTranslator.StringDecoder.decode("", ""), e);
        }
        AdEventReporter.reportJson(adModel, StringTranslator.StringDecoder.decode("", ""), ext);
    }

    public static void reportAdClickEvent(AdModel adModel) {
        // Sends the event with no ext; the cast fixes which reportJson overload receives the null.
        AdEventReporter.reportJson(adModel, StringTranslator.StringDecoder.decode("", ""), (JSONObject) null);
    }


    public static void reportVideoEnd(AdModel adModel, long playTotalTime,
                                      boolean isFromStart) {
        JSONObject ext = new JSONObject();
        try {
            // Stores only the start flag (1 from the start, 2 otherwise) and, unlike
            // reportVideoStatus, needs no video on the model.
            ext.put(StringTranslator.StringDecoder.decode("", ""), isFromStart ? 1 : 2);
        } catch (JSONException e) {
        }
        AdEventReporter.reportAsync(adModel, StringTranslator.StringDecoder.decode("", ""), playTotalTime, ext);
    }

    public static void reportInteraction(AdModel adModel,
                                         int interaction_type, AdInteractionInfo adInteractionInfo) {

        JSONObject ext = new JSONObject();
        // Stays 0 when adInteractionInfo is null; in that case only the label and the interaction
        // type are sent.
        long playTotalTime = 0;
        try {
            ext.put(StringTranslator.StringDecoder.decode("", ""),
                    StringTranslator.StringDecoder.decode(AdModel.isVideoAd(adModel) ? "" : "", ""));
            ext.put(StringTranslator.StringDecoder.decode("", ""), interaction_type);
            if (adInteractionInfo != null) {
                // The end time is stamped with the current time before it is read back, so each
                // call overwrites any end time set earlier on the same info object.
                adInteractionInfo.setEndTime(TimeUtils.now());
                putCommonFields(ext, adModel);
                ext.put(StringTranslator.StringDecoder.decode("", ""), adInteractionInfo.getEndTime());
                ext.put(StringTranslator.StringDecoder.decode("", ""), adInteractionInfo.getStartTime());
                ext.put(StringTranslator.StringDecoder.decode("", ""), adInteractionInfo.getClickPosition());
                ext.put(StringTranslator.StringDecoder.decode("", ""), adInteractionInfo.getClickSource());
                ext.put(StringTranslator.StringDecoder.decode("", ""), adInteractionInfo.getSceneType());
                ext.put(StringTranslator.StringDecoder.decode("", ""), adInteractionInfo.getExtra());
                ext.put(StringTranslator.StringDecoder.decode("", ""), adInteractionInfo.expanded ? 1 : 0);
                // expandValue is written only when expanded is true, so its key is absent
                // otherwise.
                if (adInteractionInfo.expanded) {
                    ext.put(StringTranslator.StringDecoder.decode("", ""), adInteractionInfo.expandValue);
                }
                // Read last, so a JSONException in any earlier put skips it and the event goes out
                // with playTotalTime 0.
                playTotalTime = adInteractionInfo.getPlayTotalTime();
            }
        } catch (JSONException e) {
            Logger2.logException(StringTranslator.StringDecoder.decode("", ""),
                    StringTranslator.StringDecoder.decode("", ""), e);
        }
        AdEventReporter.reportAsync(adModel, StringTranslator.StringDecoder.decode("", ""), playTotalTime, ext);
    }


    public static void reportDuration(AdModel adModel, long duration) {
        JSONObject ext = new JSONObject();
        try {
            putCommonFields(ext, adModel);
            ext.put(StringTranslator.StringDecoder.decode("", ""),
                    StringTranslator.StringDecoder.decode(AdModel.isVideoAd(adModel) ? "" : "", ""));
        } catch (JSONException e) {
            // Only a fixed message is logged here, and the exception itself is dropped.
            Logger2.logError(StringTranslator.StringDecoder.decode("", ""), StringTranslator.StringDecoder.decode("", ""));
        }
       AdEventReporter.reportAsync(adModel, StringTranslator.StringDecoder.decode("", ""), duration, ext);
    }

    /**
     * Adds 1 when the model is non-null and cached, else 0, so a null model is accepted. It
     * catches its own JSONException, so callers' catch blocks never see a failure from this put.
     */
    private static void putCommonFields(JSONObject ext, AdModel adModel) {
        try {
            ext.put(StringTranslator.StringDecoder.decode("", ""), adModel != null && adModel.isCached() ? 1 : 0);
        } catch (JSONException e) {
            Logger2.logError(StringTranslator.StringDecoder.decode("", ""), e.getMessage());
        }
    }

}
