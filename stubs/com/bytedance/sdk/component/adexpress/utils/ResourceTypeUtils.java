// Stand-in for the ad SDK class com.bytedance.sdk.component.adexpress.utils.ResourceTypeUtils, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.adexpress.utils;

public class ResourceTypeUtils {
  public static Object ResourceType;
  public ResourceTypeUtils() {}
  public static com.bytedance.sdk.component.adexpress.utils.ResourceTypeUtils.ResourceType getResourceType(String p0) { return null; }
  public static class ResourceType {
    public ResourceType() {}
  }
}
