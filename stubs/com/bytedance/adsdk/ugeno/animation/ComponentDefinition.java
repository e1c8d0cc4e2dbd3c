// Stand-in for the ad SDK class com.bytedance.adsdk.ugeno.animation.ComponentDefinition, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.adsdk.ugeno.animation;

public class ComponentDefinition {
  public ComponentDefinition() {}
  public ComponentDefinition(String p0) {}
  public com.bytedance.adsdk.ugeno.component.ComponentView createComponent(android.content.Context p0) { return null; }
}
