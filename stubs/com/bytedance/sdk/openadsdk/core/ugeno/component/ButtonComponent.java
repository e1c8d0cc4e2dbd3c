// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.ugeno.component.ButtonComponent, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.ugeno.component;

public class ButtonComponent extends com.bytedance.adsdk.ugeno.component.ComponentView {
  public ButtonComponent(android.content.Context p0) { super(p0); }
}
