// Stand-in for the ad SDK's debugger list row (AppLovin SDK, not served): a row type, a title and details.
package com.applovin.impl.mediation.debugger.ui.item;

import android.text.SpannedString;

public class AdUnitListItemBase {
    public enum ListItemType {
        SECTION, TEXT, DETAIL, NETWORK, AD_UNIT
    }

    protected final ListItemType type;
    protected SpannedString titleText;
    protected SpannedString detailsText;

    public AdUnitListItemBase(ListItemType type) {
        this.type = type;
    }

    public int getItemType() {
        return type.ordinal();
    }

    public boolean isEnabled() {
        return false;
    }

    public SpannedString getTitle() {
        return titleText;
    }

    public SpannedString getMessage() {
        return detailsText;
    }

    public String getDetailTitle() {
        return titleText != null ? titleText.toString() : null;
    }

    public String getDetailMessage() {
        return detailsText != null ? detailsText.toString() : null;
    }

    public int getPlaceholderImageRes() {
        return 0;
    }

    public int getAccessoryImageRes() {
        return 0;
    }

    public int getDisclosureButtonColor() {
        return 0;
    }
}
