// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.IDislikeClosedListener, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk;

public interface IDislikeClosedListener extends android.os.IInterface {
  void onItemClickClosed();
}
