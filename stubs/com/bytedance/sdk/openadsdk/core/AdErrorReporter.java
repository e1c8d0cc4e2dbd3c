// Stand-in for the ad SDK's click error reporter (com.bytedance.sdk.openadsdk.core.AdErrorReporter): the SDK's event
// upload is not rebuilt, so each report is logged (pangle-core).
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import org.json.JSONObject;

public class AdErrorReporter {
    public static void report(AdModel model, String tag, int code, JSONObject extra) {
        Logger2.d("ad error " + tag + " " + code + (extra == null ? "" : " " + extra));
    }

    public static void reportDeepLink(AdModel model, String tag, int code, JSONObject extra) {
        report(model, tag, code, extra);
    }
}
