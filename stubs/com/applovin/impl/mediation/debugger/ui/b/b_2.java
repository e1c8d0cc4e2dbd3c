// Stand-in for the ad SDK's mediation debugger list under its short name (AppLovin SDK, not served): the
// copy's DebuggerListAdapter, made empty (loading) and filled in one call (a) with what the debugger's
// request returned: its ad units and one row for each mediated network; a failed request (null lists) leaves it empty.
package com.applovin.impl.mediation.debugger.ui.b;

import android.content.Context;

import com.applovin.impl.mediation.debugger.info.AdUnit;
import com.applovin.impl.mediation.debugger.model.AdUnitInfo;
import com.applovin.impl.mediation.debugger.grouping.ParsedIdentifier;
import com.applovin.impl.mediation.debugger.ui.list.DebuggerListAdapter;
import com.applovin.impl.sdk.n_2;

import java.util.ArrayList;
import java.util.List;

public class b_2 extends DebuggerListAdapter {
    public b_2(Context context) {
        super(null, new ArrayList<>(), context);
        setLoading(true);
    }

    public void a(List<? extends AdUnit> networks, List<com.applovin.impl.mediation.debugger.b.a.a_2> adUnits, List<? extends AdUnitInfo> initializedAdUnits,
                  List<? extends ParsedIdentifier> appAdUnitIds, String providerId, String networksFilter, String tcfString,
                  Boolean tcfApplicable, boolean firstInstall, n_2 sdk) {
        update(sdk, networks != null ? networks : new ArrayList<>(), adUnits != null ? adUnits : new ArrayList<>());
        setLoading(false);
        notifyDataSetChanged();
    }
}
