// Stand-in for the ad SDK class com.bytedance.adsdk.ugeno.component.text.TextComponent, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.adsdk.ugeno.component.text;

public class TextComponent {
  public android.content.Context context;
  public Object view;
  public TextComponent() {}
  public TextComponent(android.content.Context p0) {}
  public void setFormattedValue(String p0) {}
}
