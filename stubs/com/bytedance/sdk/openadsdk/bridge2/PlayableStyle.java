// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.bridge2.PlayableStyle, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.bridge2;

public class PlayableStyle {
  public static Object FIFTH;
  public static Object FIRST;
  public static Object FOURTH;
  public static Object OTHER;
  public static Object SECOND;
  public static Object THIRD;
  public PlayableStyle() {}
}
