// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.model.TemplateConfig, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class TemplateConfig {
  public TemplateConfig() {}
  public static com.bytedance.sdk.openadsdk.core.model.ExtraJson getExtraJson() { return new com.bytedance.sdk.openadsdk.core.model.ExtraJson(); }
}
