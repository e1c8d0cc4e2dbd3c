/*
 * Sends preload and cache events for video ads to AdEventReporter, with extra JSON that holds
 * timings or an error code and message. Timing and error reports are skipped for a null model or
 * for one that is neither a playable ad nor a video ad. reportPreload checks only the video-ad
 * case.
 */
package com.bytedance.sdk.openadsdk.core.video.cache;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdTypeChecker;
import com.bytedance.sdk.openadsdk.report.AdEventReporter;
import strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoReporter {
    public static void reportPreload(AdModel model) {
        if (AdTypeChecker.isVideoAd(model)) {
            AdEventReporter.reportWithExtra(model, StringDecoder.decode("", ""), StringDecoder.decode("", ""), null);
        }
    }

    /**
     * CacheWriteTask passes the download time from the preload start as timing and the unzip time
     * as usageTiming.
     */
    public static void reportPlayTiming(AdModel model, long timing, long usageTiming) {
        if (model == null || !AdTypeChecker.isPlayableVideo(model) && !AdTypeChecker.isVideoAd(model)) {
            return;
        }
        JSONObject labelExtraData = new JSONObject();
        try {
            labelExtraData.put(StringDecoder.decode("", ""), timing);
            labelExtraData.put(StringDecoder.decode("", ""), usageTiming);
        } catch (JSONException e) {
            Logger2.warn(StringDecoder.decode("", ""), StringDecoder.decode("", ""), e);
        }
        AdEventReporter.reportWithExtra(model, StringDecoder.decode("", ""), StringDecoder.decode("", ""), labelExtraData);
    }

    /**
     * Error codes passed in this package are -700 for a download failure or a zero status, -701
     * for invalid input, -702 for an entry already cached, -704 for an unzip failure, or else the
     * HTTP status code.
     */
    public static void reportPreloadError(AdModel model, int errorCode, String msg) {
        if (model == null || !AdTypeChecker.isPlayableVideo(model) && !AdTypeChecker.isVideoAd(model)) {
            return;
        }
        JSONObject labelExtraData = new JSONObject();
        try {
            labelExtraData.put(StringDecoder.decode("", ""), errorCode);
            // A null msg leaves the key out, because org.json's put with a null value removes the
            // mapping.
            labelExtraData.put(StringDecoder.decode("", ""), msg);
        } catch (JSONException e) {
            Logger2.warn(StringDecoder.decode("", ""), StringDecoder.decode("", ""), e);
        }
        AdEventReporter.reportWithExtra(model, StringDecoder.decode("", ""), StringDecoder.decode("", ""), labelExtraData);
    }
}
