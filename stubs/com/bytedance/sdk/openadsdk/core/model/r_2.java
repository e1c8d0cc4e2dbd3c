// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.model.r_2, which this copy lacks: only the members its callers use; an AdModel, as the playback tracker and event recorder take it (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class r_2 extends com.bytedance.sdk.openadsdk.core.model.AdModel {
  public r_2() {}
}
