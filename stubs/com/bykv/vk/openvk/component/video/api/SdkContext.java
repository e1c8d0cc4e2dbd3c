// Stand-in for the video SDK's global context: the playback mode the host SDK sets (2: the system player plays the
// cached file from API 26 on; 0 until set). (The context and HTTP client that the cache copies name come with them.)
package com.bykv.vk.openvk.component.video.api;

public final class SdkContext {
    private static volatile int mode;

    private SdkContext() {}

    public static int getMode() {
        return mode;
    }

    public static void setMode(int value) {
        mode = value;
    }
}
