// Stand-in for the AnyThink SDK's banner request listener (the SDK is not served): told the
// campaigns a banner request gives, or why it failed.
package com.anythink.expressad.mbbanner.common.callback;

import com.anythink.expressad.foundation.model.AdError2;
import com.anythink.expressad.foundation.model.Campaign;

import java.util.List;

public interface BannerRequestListener {
    void onLoaded(String placementId, List<Campaign> campaigns);

    void onFailed(String placementId, AdError2 error);
}
