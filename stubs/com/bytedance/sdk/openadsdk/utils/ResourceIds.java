// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.utils.ResourceIds, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

public class ResourceIds {
  public static int BOTTOM_AREA;
  public static Object CLICK_AREA;
  public static Object END_CARD_VIEW;
  public static Object LANDING_WEB_VIEW;
  public static Object PLAYABLE_LOADING;
  public static Object SECOND_WEB_VIEW;
  public static Object SKIP_VIEW;
  public static int SOUND_BUTTON;
  public static int VIDEO_AREA;
  public static boolean VIDEO_CONTAINER;
  public static boolean VIDEO_COVER;
  public static int VIDEO_LOADING;
  public static boolean VIDEO_PLAY_BUTTON;
  public static boolean VIDEO_PROGRESS;
  public static int VIDEO_TOP_AREA;
  public static int endCardBottomBarId;
  public static Object endCardButtonId;
  public static int endCardDescId;
  public static int endCardIconId;
  public static int endCardImageId;
  public static int endCardTopBarId;
  public ResourceIds() {}
}
