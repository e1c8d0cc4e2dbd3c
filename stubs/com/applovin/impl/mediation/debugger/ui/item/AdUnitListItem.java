// Stand-in for the ad SDK's debugger row position (AppLovin SDK, not served): the section, the row's
// type and its subtype within the section.
package com.applovin.impl.mediation.debugger.ui.item;

public class AdUnitListItem {
    private final int section;
    private final int itemType;
    private final int subtype;

    public AdUnitListItem(int section, int itemType, int subtype) {
        this.section = section;
        this.itemType = itemType;
        this.subtype = subtype;
    }

    public int getSection() {
        return section;
    }

    public int getItemType() {
        return itemType;
    }

    public int getSubtype() {
        return subtype;
    }
}
