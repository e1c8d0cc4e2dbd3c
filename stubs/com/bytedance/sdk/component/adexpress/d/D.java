// Stand-in for the ad SDK class com.bytedance.sdk.component.adexpress.d.D, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.adexpress.d;

public class D {
  public D() {}
}
