// Stand-in for the ad SDK's ad model checks (com.bytedance.sdk.openadsdk.core.model.AdModelUtils, not in the copy): read from the ad data the stand-in ad model keeps (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class AdModelUtils {
    /** Whether the ad's video is fitted to its container whatever its shape. */
    public static boolean isForceFit(AdModel model) { return model != null && model.forceFit; }

    public static boolean isPlayable(AdModel ad) {
        return AdTypeChecker.isPlayable(ad);
    }

    /** The load tracker reports unless the ad has no landing page to track. */
    public static boolean isTrackerDisabled(AdModel ad) {
        return !AdModel.isLandingPageEnabled(ad);
    }

    public static boolean skipLandingPage(AdModel ad) {
        return !AdModel.isLandingPageEnabled(ad);
    }

    public static boolean allowRepeatClick(AdModel ad) {
        return false;
    }

    public static boolean skipClickReport(AdModel ad) {
        return false;
    }

    public static boolean isCompactLayout(AdModel ad) {
        return false;
    }

    public static boolean isExtendedLayout(AdModel ad) {
        return false;
    }
}
