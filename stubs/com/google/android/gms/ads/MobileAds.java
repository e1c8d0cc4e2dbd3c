// Stand-in for Google Mobile Ads' MobileAds (play-services-ads is not served): keeps the request
// configuration; the ad stand-ins load only after initialize.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static boolean initialized;
    public static RequestConfiguration requestConfiguration;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
