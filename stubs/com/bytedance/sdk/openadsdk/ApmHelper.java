// Stand-in for the ad SDK's crash and error monitor (com.bytedance.sdk.openadsdk.ApmHelper): not rebuilt, so an error
// is logged (pangle-core).
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.component.utils.Logger2;

public class ApmHelper {
    public static void reportCustomError(String type, String message, Throwable error) {
        Logger2.d(type, message, error);
    }
}
