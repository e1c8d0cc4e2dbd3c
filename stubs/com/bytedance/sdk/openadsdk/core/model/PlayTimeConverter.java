// Stand-in for the ad SDK's played-time report rule (com.bytedance.sdk.openadsdk.core.model.PlayTimeConverter): the
// SDK's rounding of long play times is not known, so the seconds are reported as played (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class PlayTimeConverter {
    public static int convert(int seconds) {
        return seconds;
    }
}
