// Stand-in for the ad SDK's group ad (com.bytedance.sdk.openadsdk.core.model.CachedAdModel): an ad that holds several
// ads under one group's data (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

import java.util.ArrayList;
import java.util.List;

public class CachedAdModel extends AdModel {
    public final AdExtra.Extra extra = new AdExtra.Extra();
    public final List<AdModel> subModels = new ArrayList<>();

    public CachedAdModel() {}

    /** An ad read from its response data. */
    public CachedAdModel(AdData data) {
        if (data != null) {
            parseJson(data.toJson());
        }
    }

    public boolean isGroup() { return !subModels.isEmpty(); }

    public AdExtra.Extra getExtra() { return extra; }

    public List<AdModel> getSubModels() { return subModels; }
}
