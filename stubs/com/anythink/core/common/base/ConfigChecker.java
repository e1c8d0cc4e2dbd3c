// Stand-in for the AnyThink SDK's data-collection switch (the SDK is not served): the app's consent
// flow lets the ad SDKs run, so collection is enabled.
package com.anythink.core.common.base;

import android.content.Context;

public final class ConfigChecker {
    private static final ConfigChecker instance = new ConfigChecker();

    public static ConfigChecker getInstance(Context context) {
        return instance;
    }

    public boolean isEnabled() {
        return true;
    }
}
