// Stand-in for the AnyThink SDK's cached video entry (the SDK is not served): the cache file's
// path, its size and how much of the video it holds (in percent).
package com.anythink.core.common.cache;

public class CacheEntry {
    private final String path;
    private final long size;
    private final int progress;

    public CacheEntry(String path, long size, int progress) {
        this.path = path;
        this.size = size;
        this.progress = progress;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public int getProgress() {
        return progress;
    }
}
