// Stand-in for the ad SDK's ad response (com.bytedance.sdk.openadsdk.core.model.AdData, not in the copy): the ads a
// load brought (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

import java.util.ArrayList;
import java.util.List;

public class AdData {
  public final List<AdModel> adModels = new ArrayList<>();

  public List<AdModel> getAdModels() { return adModels; }
}
