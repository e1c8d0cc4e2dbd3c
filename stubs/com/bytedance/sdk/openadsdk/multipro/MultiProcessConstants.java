// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.multipro.MultiProcessConstants: the content-URI scheme the copy's provider URIs begin with; the rest of each URI is a hidden string (pangle-core).
package com.bytedance.sdk.openadsdk.multipro;

public class MultiProcessConstants {
  public static final String BASE_URI = "content://";
  public static final String URI_PREFIX = BASE_URI;
}
