// Stand-in for the ad SDK class com.bytedance.adsdk.ugeno.ComponentImageLoader, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.adsdk.ugeno;

public interface ComponentImageLoader {
  void loadImage(android.content.Context p0, String p1, android.widget.ImageView p2);
}
