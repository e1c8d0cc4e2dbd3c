// Stand-in for the ad SDK's public mediation debugger screen (AppLovin MAX, not served): the copy's
// MediationDebuggerListActivity under the public name the debugger opens and hands its list to.
package com.applovin.mediation;

import com.applovin.impl.mediation.debugger.ui.list.MediationDebuggerListActivity;

public class MaxDebuggerActivity extends MediationDebuggerListActivity {
}
