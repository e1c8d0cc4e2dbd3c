// Stand-in for the ad SDK class com.bytedance.sdk.component.utils.TextCodec, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.utils;

public class TextCodec {
  public TextCodec() {}
  public static String decode(String p0) { return null; }
}
