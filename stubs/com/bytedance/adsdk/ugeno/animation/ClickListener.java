// Stand-in for the ad SDK class com.bytedance.adsdk.ugeno.animation.ClickListener, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.adsdk.ugeno.animation;

public interface ClickListener {
  void onClick(com.bytedance.adsdk.ugeno.component.ComponentView p0, android.view.MotionEvent p1);
}
