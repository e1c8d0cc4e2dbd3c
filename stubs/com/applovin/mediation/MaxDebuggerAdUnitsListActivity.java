// Stand-in for one of the ad SDK's debugger screens (AppLovin MAX, not served): a plain screen that
// keeps what it is opened with.
package com.applovin.mediation;

import android.app.Activity;

public class MaxDebuggerAdUnitsListActivity extends Activity {
    public void initialize(java.util.List<?> adUnits, boolean all, com.applovin.impl.sdk.Sdk sdk) {
    }
}
