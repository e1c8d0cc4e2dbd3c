// Stand-in for the ad SDK's bundle helper (AppLovin SDK, not served): a string of a bundle, or the default.
package com.applovin.impl.sdk.utils;

import android.os.Bundle;

public class BundleUtils {
    public static String getString(String key, String defaultValue, Bundle bundle) {
        return bundle != null ? bundle.getString(key, defaultValue) : defaultValue;
    }
}
