// Stand-in for the ad SDK's debugger ad unit check (AppLovin SDK, not served): once the app's ad unit ids
// are read, uO() redraws the debugger's list with them; b_2 names why its fetch tasks failed.
package com.applovin.impl.mediation.debugger;

import com.applovin.impl.mediation.debugger.ui.list.DebuggerListAdapter;
import com.applovin.impl.sdk.n_2;

public class a_2 {
    /** Why a debugger fetch failed: the redirect page (aos) or the redirect address (aot). */
    public enum b_2 {
        aos, aot
    }

    private final n_2 sdk;
    private final DebuggerListAdapter listAdapter;

    public a_2(n_2 sdk, DebuggerListAdapter listAdapter) {
        this.sdk = sdk;
        this.listAdapter = listAdapter;
    }

    public void uO() {
        listAdapter.notifyDataSetChanged();
    }
}
