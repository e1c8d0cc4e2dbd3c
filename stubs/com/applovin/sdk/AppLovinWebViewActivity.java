// Stand-in for the ad SDK's web view screen (AppLovin SDK, not served), which the consent flow shows its links in;
// the flow only needs to tell it apart from the app's screens.
package com.applovin.sdk;

import android.app.Activity;

public class AppLovinWebViewActivity extends Activity {
}
