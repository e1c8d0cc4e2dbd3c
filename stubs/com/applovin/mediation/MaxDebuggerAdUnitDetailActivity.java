// Stand-in for the ad SDK's public ad unit detail screen (AppLovin MAX, not served): the copy's
// AdUnitDetailActivity under the public name that screen opens for a tapped network entry.
package com.applovin.mediation;

import com.applovin.impl.mediation.debugger.ui.adunit.AdUnitDetailActivity;

public class MaxDebuggerAdUnitDetailActivity extends AdUnitDetailActivity {
}
