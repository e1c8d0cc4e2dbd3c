/*
 * Base for loaders that fetch ad content over HTTP and hand it to a subclass's parseResponse to
 * build an a_2 result. The constructor derives an aspect ratio and a width in density-independent
 * pixels from the requested pixel size. requestContent counts attempts in retryCount across all
 * calls on one instance and stops at five. Failures are reported through AdStatsManager and, when
 * events are given, through AdEvent.report.
 */
package com.bytedance.sdk.openadsdk.core.verification.request;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.sdk.component.net.HttpResponse;
import com.bytedance.sdk.component.net.request.UrlRequest;
import com.bytedance.sdk.openadsdk.core.h.a_2;
import com.bytedance.sdk.openadsdk.core.tracking.offset.AdEvent;
import com.bytedance.sdk.openadsdk.log.AdStatsManager;
import com.bytedance.sdk.openadsdk.utils.ScreenUtils;

import java.util.List;

import org.json.JSONObject;

import strings.StringDecoder;

public abstract class AdLoader {
    public int errorCount;
    public int retryCount;
    public final Context context;
    /**
     * Zero means the value could not be derived, because a size was not positive or density was
     * zero.
     */
    public double aspectRatio = 0;
    public int widthDp = 0;
    public ResultInfo lastResult = null;


    public static class ResultInfo {
        public int width;
        public int height;
        public boolean complete;
    }

    public AdLoader(Context context, int width, int height) {
        if (height > 0 && width > 0) {
            // For example, 640 by 480 gives about 1.333.
            aspectRatio = (double) width / height;
        }
        float density = ScreenUtils.getDensity(context);
        if (density != 0 && width > 0) {
            // For example, 1080 px at density 3.0 gives 360.
            widthDp = (int) (width / density);
        }
        // Keeping the application context avoids holding a shorter-lived Context such as an
        // Activity.
        this.context = context.getApplicationContext();
    }

    public void reportError(Exception e, int step) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode("", ""),
                    e.getMessage());
            jsonObject.put(StringDecoder.decode("", ""), step);
            AdStatsManager.getInstance().reportJsonEvent(StringDecoder.decode("", ""), jsonObject);
        } catch (Exception ignored) {
        }
    }

    public String requestContent(String url, List<AdEvent> eventList) {
        int retryMax = 0x05;
        if (retryCount >= retryMax) {
            return null;
        }
        // The counter rises before the null-url check, so a null url still uses up an attempt. The
        // sixth call returns null without any request.
        ++retryCount;
        if (url == null) {
            return null;
        }
        String content = null;
        try {
            UrlRequest request0 = com.bytedance.sdk.openadsdk.imageloader.ImageLoaderManager.getInstance().getImageLoader().newUrlRequest();
            request0.setUrl(url);
            HttpResponse response = request0.execute();
            content = response.getBody();
            response.close();
        } catch (Exception e) {
            reportError(e, 0x00);
            if (!eventList.isEmpty()) {
                AdEvent.report(eventList, EventListener.REQUEST_FAILED, -1L, null);
            }
        }
        return content;
    }

    public abstract a_2 parseResponse(String content, List<AdEvent> eventList);

    /**
     * The string parameter shadows the errorCount field. Null, empty or non-numeric text allows a
     * retry. For example, "1" gives true and "2" gives false.
     */
    public boolean isRetryAllowed(@Nullable String errorCount) {
        if (TextUtils.isEmpty(errorCount))
            return true;
        boolean allowRetry = true;
        try {
            if (Integer.parseInt(errorCount) >= 0x02) {
                allowRetry = false;
            }
        } catch (NumberFormatException e) {
        }
        return allowRetry;
    }
}
