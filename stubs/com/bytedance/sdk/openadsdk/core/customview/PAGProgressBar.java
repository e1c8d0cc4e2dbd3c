// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.customview.PAGProgressBar, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.customview;

public class PAGProgressBar extends android.widget.ProgressBar {
  public PAGProgressBar(android.content.Context p0) { super(p0); }
  public void setProgress(int p0) {}
}
