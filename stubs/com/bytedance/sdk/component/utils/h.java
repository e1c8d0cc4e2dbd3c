// Stand-in for the ad SDK handler holder com.bytedance.sdk.component.utils.h, which this copy lacks: a() gives a main-thread Handler (pangle-core).
package com.bytedance.sdk.component.utils;

public class h {
  public h() {}
  public static android.os.Handler a() { return new android.os.Handler(android.os.Looper.getMainLooper()); }
}
