// Stand-in for the ad SDK's image loader (not published): the memory and disk cache limits and the disk folder (pangle-core).
package com.bytedance.sdk.component.image.core.cache;

import java.io.File;

public class CacheConfig {
    public final int memoryLimit;
    public final long diskLimit;
    public final File dir;

    public CacheConfig(int memoryLimit, long diskLimit, File dir) {
        this.memoryLimit = memoryLimit;
        this.diskLimit = diskLimit;
        this.dir = dir;
    }
}
