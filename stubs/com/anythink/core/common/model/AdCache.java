// Stand-in for AnyThink's cached ad (the AnyThink SDK is not served): a loaded ad with the network
// adapter that shows it and how often it was shown.
package com.anythink.core.common.model;

import com.anythink.core.api.BaseAd;
import com.anythink.core.api.ATBaseAdAdapter;

public class AdCache {
    private final ATBaseAdAdapter adapter;
    private final BaseAd baseAd;
    private int showCount;

    public AdCache(ATBaseAdAdapter adapter, BaseAd baseAd) {
        this.adapter = adapter;
        this.baseAd = baseAd;
    }

    public ATBaseAdAdapter getAdapter() {
        return adapter;
    }

    public BaseAd getBaseAd() {
        return baseAd;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }
}
