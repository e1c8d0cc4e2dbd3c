// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.model.TouchEventSerializer, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class TouchEventSerializer {
  public TouchEventSerializer() {}
  public static Object serialize(android.util.SparseArray<Object> p0, int p1) { return null; }
}
