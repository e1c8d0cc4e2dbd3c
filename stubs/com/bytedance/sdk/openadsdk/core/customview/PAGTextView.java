// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.customview.PAGTextView, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.customview;

public class PAGTextView extends android.widget.TextView {
  public PAGTextView(android.content.Context p0) { super(p0); }
}
