// Stand-in for one of the ad SDK's debugger screens (AppLovin MAX, not served): a plain screen that
// is opened with an ad unit, which it does not show.
package com.applovin.mediation;

import android.app.Activity;

import com.applovin.impl.mediation.debugger.model.AdUnitInfo;
import com.applovin.impl.mediation.debugger.model.NetworkEntry;
import com.applovin.impl.mediation.debugger.model.NetworkInfo2;
import com.applovin.impl.sdk.Sdk;

public class MaxDebuggerAdUnitDetailActivity extends Activity {
    public void initialize(AdUnitInfo adUnit, NetworkInfo2 network, NetworkEntry adDetails, Sdk sdk) {
    }
}
