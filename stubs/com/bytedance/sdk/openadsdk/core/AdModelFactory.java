// Stand-in for the ad SDK's ad parser (com.bytedance.sdk.openadsdk.core.AdModelFactory, not in the copy): the ad
// response format is the SDK's, so an ad is made with only its id (pangle-core).
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.core.model.AdModel;

import org.json.JSONObject;

public class AdModelFactory {
  public static AdModel parse(JSONObject json) {
    AdModel model = new AdModel();
    model.id = json.optString("id", null);
    return model;
  }
}
