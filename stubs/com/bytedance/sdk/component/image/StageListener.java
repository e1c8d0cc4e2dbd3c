// Stand-in for the ad SDK class com.bytedance.sdk.component.image.StageListener, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.image;

public interface StageListener {
  void onStart(String p0, com.bytedance.sdk.component.loader.CacheKeyParams p1);
  void onEnd(String p0, com.bytedance.sdk.component.loader.CacheKeyParams p1);
}
