// Stand-in for the ad SDK's reward layer layout helper (com.bytedance.sdk.openadsdk.component.reward.layer.EventLogger, not in the copy): puts the layer into the screen layout in its compact or extended form; no such form is known, so it is left as it is (pangle-core).
package com.bytedance.sdk.openadsdk.component.reward.layer;

import com.bytedance.sdk.openadsdk.component.reward.view.RewardFullBaseLayout;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

public class EventLogger {
    public static boolean isSupported(AdModel ad) {
        return false;
    }

    public static void attachLayout(AdModel ad, RewardFullBaseLayout layout) {}

    public static void applyCompactLayout(RewardFullBaseLayout layout) {}

    public static void applyExtendedLayout(RewardFullBaseLayout layout) {}
}
