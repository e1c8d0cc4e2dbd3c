// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoTsView, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.video.nativevideo;

public class NativeVideoTsView extends android.widget.FrameLayout {
  public NativeVideoTsView(android.content.Context p0) { super(p0); }
}
