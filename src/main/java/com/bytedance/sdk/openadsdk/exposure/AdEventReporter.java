/*
 * Reports an ad exposure event off the calling thread. reportEvent prepares the model
 * synchronously, then queues a background runnable. That runnable first sends tracking data or a
 * landing-page report, then sends the tagged event with an extra JSON built from ExposureInfo and
 * the duration. The report-package AdEventReporter is called by its full name because it shares
 * this class's simple name.
 */
package com.bytedance.sdk.openadsdk.exposure;

import com.bytedance.sdk.component.executor.NamedRunnable;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.tracking.offset.AdEvent;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;
import strings.Strings;

import org.json.JSONObject;

/**
 * Reports an ad event together with its exposure metrics.
 * <p>
 * 上报广告事件及其曝光指标。
 */
public class AdEventReporter {

    public static void reportEvent(final AdModel model, final ExposureInfo exposureInfo, final int dur) {
        // Runs on the caller's thread before the runnable is queued, so it happens before any
        // report below.
        model.prepareReport();
        ThreadUtils.execute(new NamedRunnable(Strings.decode("", "")) {
            @Override
            public void run() {
                if (model.isTrackingEnabled()) {
                    if (model.isOffsetTrackingEnabled()) {
                        AdEvent.report(
                                model.getTrackingData(),
                                new AdEvent.AdEventRecorder(Strings.decode("", ""), model));
                    } else {
                        // Used only when tracking is enabled but offset tracking is not; with
                        // tracking disabled neither report runs, yet the tagged event below is
                        // still sent.
                        com.bytedance.sdk.openadsdk.report.AdEventReporter.reportLandingPage(model);
                    }
                }


                String type = AdUtils.getEventTag(model);
                JSONObject ext = new JSONObject();
                if (exposureInfo != null) {
                    try {
                        ext.put(Strings.decode("", ""), ExposureInfo.toJson(exposureInfo));
                        // A dur of -1 leaves the duration key out, so ExposureInfo(100, 50, 0.5f)
                        // with -1 yields an ext holding only the exposure object. A failed put
                        // leaves ext partly filled, and it is still reported.
                        if (dur != -1) {
                            ext.put(Strings.decode("", ""), dur);
                        }
                    } catch (Throwable e) {

                    }
                }
                com.bytedance.sdk.openadsdk.report.AdEventReporter.reportWithExtra(model, type,
                        Strings.decode("", ""), ext);
            }
        });
    }
}
