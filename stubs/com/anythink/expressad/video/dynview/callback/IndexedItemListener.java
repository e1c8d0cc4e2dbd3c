// Stand-in for the AnyThink SDK's dynamic view item listener with positions (the SDK is not served).
package com.anythink.expressad.video.dynview.callback;

import com.anythink.expressad.foundation.model.Campaign;

public interface IndexedItemListener {
    void onItemClick(Campaign campaign, int position);

    void onClose();
}
