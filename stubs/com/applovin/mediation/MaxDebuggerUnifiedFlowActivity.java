// Stand-in for one of the ad SDK's debugger screens (AppLovin MAX, not served): a plain screen that
// keeps what it is opened with.
package com.applovin.mediation;

import android.app.Activity;

public class MaxDebuggerUnifiedFlowActivity extends Activity {
    public void initialize(com.applovin.impl.sdk.Sdk sdk) {
    }
}
