// Stand-in for the video cache SDK's file cache base (not published), which LruFileCache and DiskFileCache extend:
// a cache key's file, the in-use marks and the download start/end hooks (bykv-insight).
package com.bykv.vk.openvk.component.video.cache2;

import java.io.File;

public abstract class BaseCacheSource {
    public abstract File getFile(String key);

    public abstract File getCachedFile(String key);

    public File getTempFile(String key) {
        return getFile(key);
    }

    public void acquire(String key) {
    }

    public void release(String key) {
    }

    public void onStart(String key) {
    }

    public void onEnd(String key) {
    }
}
