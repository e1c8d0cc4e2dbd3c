// Stand-in for the video cache SDK's cache kind (not published): 1 for the secondary (local) cache, 0 for the main one (bykv-insight).
package com.bykv.vk.openvk.component.video.database;

public final class CacheType {
    private CacheType() {
    }

    public static int of(boolean secondary) {
        return secondary ? 1 : 0;
    }
}
