// Stand-in for the ad SDK's view ids (com.bytedance.sdk.openadsdk.utils.ResourceIds): the ids its video views carry,
// in the SDK's 0x1f00.... range (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

public class ResourceIds {
    public static final int VIDEO_CONTAINER = 0x1f000021;
    public static final int VIDEO_COVER = 0x1f000022;
    public static final int VIDEO_PLAY_BUTTON = 0x1f000023;
    public static final int VIDEO_PROGRESS = 0x1f000024;
    public static final int VIDEO_LOADING = 0x1f000025;
    public static final int VIDEO_AREA = 0x1f000026;
    // The reward screen's views.
    public static final int LANDING_WEB_VIEW = 0x1f000027;
    public static final int SECOND_WEB_VIEW = 0x1f000028;
    public static final int CLICK_AREA = 0x1f000029;
    public static final int PLAYABLE_LOADING = 0x1f00002a;
    public static final int SOUND_BUTTON = 0x1f00002b;
    public static final int VIDEO_TOP_AREA = 0x1f00002c;
    public static final int BOTTOM_AREA = 0x1f00002d;
    // The native video controller's overlay views.
    public static final int END_CARD_VIEW = 0x1f00002e;
    public static final int SKIP_VIEW = 0x1f00002f;
    // The reward end card's views.
    public static final int endCardTopBarId = 0x1f000030;
    public static final int endCardIconId = 0x1f000031;
    public static final int endCardImageId = 0x1f000032;
    public static final int endCardDescId = 0x1f000033;
    public static final int endCardButtonId = 0x1f000034;
    public static final int endCardBottomBarId = 0x1f000035;
}
