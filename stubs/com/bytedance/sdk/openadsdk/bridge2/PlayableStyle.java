// Stand-in for the ad SDK's playable loading styles (com.bytedance.sdk.openadsdk.bridge2.PlayableStyle, not in the copy): one per loading layout (pangle-core).
package com.bytedance.sdk.openadsdk.bridge2;

public enum PlayableStyle {
    FIRST, SECOND, THIRD, FOURTH, FIFTH, OTHER
}
