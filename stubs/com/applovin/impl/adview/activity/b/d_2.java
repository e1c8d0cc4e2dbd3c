// Stand-in for the ad SDK's short-named full-screen ad presenter (AppLovin SDK, not served). Only the
// click listener l names it, in the case the SDK's presenter builds for its own views; no presenter
// is built here, so a click on such a view has nothing to do.
package com.applovin.impl.adview.activity.b;

import android.app.Activity;
import android.view.View;

import com.applovin.impl.sdk.n_2;

public class d_2 {
    public static void v(d_2 presenter, Activity activity, n_2 sdk, View view) {
    }
}
