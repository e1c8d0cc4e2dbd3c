// Stand-in for the video cache SDK's global settings, under the name the copies use: the debug switch and the
// number of rounds the host rotator tries (null: its own default).
package com.bykv.vk.openvk.component.video.cache;

public class AdViewDialog {
    public static volatile boolean DEBUG;
    public static volatile Integer maxRetryRounds;
}
