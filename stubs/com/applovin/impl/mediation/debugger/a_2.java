// Stand-in for the ad SDK's debugger ad unit check (AppLovin SDK, not served): once the app's ad unit ids
// are read, uO() redraws the debugger's list with them.
package com.applovin.impl.mediation.debugger;

import com.applovin.impl.mediation.debugger.ui.list.DebuggerListAdapter;
import com.applovin.impl.sdk.n_2;

public class a_2 {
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
