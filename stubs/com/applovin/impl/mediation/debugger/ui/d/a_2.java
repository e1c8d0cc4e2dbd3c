// Stand-in for the ad SDK's debugger row position under its short name (AppLovin SDK, not served): the
// copy's AdUnitListItem, whose row index within its section the short-named screens read as xe().
package com.applovin.impl.mediation.debugger.ui.d;

import com.applovin.impl.mediation.debugger.ui.item.AdUnitListItem;

public class a_2 extends AdUnitListItem {
    public a_2(int section, int itemType, int row) {
        super(section, itemType, row);
    }

    /** The row's section. */
    public int xd() {
        return getSection();
    }

    public int xe() {
        return getSubtype();
    }
}
