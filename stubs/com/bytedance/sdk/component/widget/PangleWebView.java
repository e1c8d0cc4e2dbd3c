// Stand-in for the ad SDK class com.bytedance.sdk.component.widget.PangleWebView, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.widget;

public class PangleWebView {
  public PangleWebView() {}
}
