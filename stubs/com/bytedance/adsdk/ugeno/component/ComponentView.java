// Stand-in for the ad SDK class com.bytedance.adsdk.ugeno.component.ComponentView, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.adsdk.ugeno.component;

public class ComponentView<T0> {
  public android.content.Context context;
  public Object view;
  public ComponentView() {}
  public ComponentView(android.content.Context p0) {}
  public void refresh() {}
  public void setAttribute(String p0, String p1) {}
  public android.view.View createView() { return null; }
  public android.view.View getView() { return null; }
  public void loadImage(android.content.Context p0, String p1, android.widget.ImageView p2) {}
}
