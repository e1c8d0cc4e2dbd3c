// Stand-in for the ad SDK class com.bytedance.adsdk.ugeno.animation.ComponentRegistry, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.adsdk.ugeno.animation;

public class ComponentRegistry {
  public ComponentRegistry() {}
  public java.util.List<com.bytedance.adsdk.ugeno.animation.ComponentDefinition> getComponents() { return null; }
}
