// Stand-in for the ad SDK class com.bytedance.adsdk.widget.NativeComponent, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.adsdk.widget;

public class NativeComponent extends com.bytedance.adsdk.ugeno.component.ComponentView {
  public NativeComponent() {}
  public NativeComponent(android.content.Context p0) {}
}
