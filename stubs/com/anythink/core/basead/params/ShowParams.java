// Stand-in for AnyThink's show parameters (the AnyThink SDK is not served): what a mixed-format
// renderer is told about the ad it shows.
package com.anythink.core.basead.params;

import com.anythink.core.common.model.AdUnitBase;
import com.anythink.core.common.model.BaseNativeAd;

public class ShowParams {
    public BaseNativeAd adInfo;
    public String requestId;
    public int adFormat;
    public AdUnitBase snapshot;
    public int orientation;
    public String scenario;
}
