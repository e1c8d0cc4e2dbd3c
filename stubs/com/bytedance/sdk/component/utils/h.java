// Stand-in for the ad SDK class com.bytedance.sdk.component.utils.h, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.utils;

public class h {
  public h() {}
  public static android.os.Handler a() { return null; }
}
