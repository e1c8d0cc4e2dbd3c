// Stand-in for the ad SDK class com.bytedance.sdk.component.utils.MimeTypeUtils, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.utils;

public class MimeTypeUtils {
  public MimeTypeUtils() {}
  public static String getMimeType(Object p0, String p1) { return null; }
}
