// Stand-in for the ad SDK's debugger row click listener (AppLovin SDK, not served).
package com.applovin.impl.mediation.debugger.ui.item;

public interface ListItemListener {
    interface ClickListener {
        void onClick(AdUnitListItem item, AdUnitListItemBase baseItem);
    }
}
