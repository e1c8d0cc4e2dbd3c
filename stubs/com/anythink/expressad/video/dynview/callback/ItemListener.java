// Stand-in for the AnyThink SDK's dynamic view item listener (the SDK is not served).
package com.anythink.expressad.video.dynview.callback;

import com.anythink.expressad.foundation.model.Campaign;

public interface ItemListener {
    void onItemClick(Campaign campaign);

    void onCountDownFinish();
}
