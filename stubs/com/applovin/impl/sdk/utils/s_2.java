// Stand-in for the ad SDK's short-named test mode helper (AppLovin SDK, not served).
package com.applovin.impl.sdk.utils;

import com.applovin.impl.sdk.n_2;

public class s_2 {
    /** Whether the SDK runs in test mode. */
    public static boolean P(n_2 sdk) {
        return sdk.getTestModeManager().isEnabled();
    }
}
