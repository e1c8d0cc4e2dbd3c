// Stand-in for the ad SDK class com.bytedance.adsdk.ugeno.animation.ChainListener, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.adsdk.ugeno.animation;

public interface ChainListener {
  public static class ViewTreeBuilder {
    public ViewTreeBuilder() {}
  }
}
