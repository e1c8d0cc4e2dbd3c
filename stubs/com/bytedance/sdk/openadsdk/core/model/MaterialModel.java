// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.model.MaterialModel, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class MaterialModel extends com.bytedance.sdk.openadsdk.core.model.ImageModel {
  public MaterialModel() {}
  public Object getUrl() { return null; }
}
