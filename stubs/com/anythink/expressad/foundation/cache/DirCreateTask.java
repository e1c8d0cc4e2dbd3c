// Stand-in for the AnyThink SDK's cache folder layout (the SDK is not served): the cache path as
// root, with one folder for each other cache key.
package com.anythink.expressad.foundation.cache;

import java.util.Locale;

public class DirCreateTask extends DirConfig {
    private final DirNode root;

    public DirCreateTask(String cachePath) {
        root = new DirNode(CacheKey.ROOT, cachePath);
        for (CacheKey key : CacheKey.values()) {
            if (key != CacheKey.ROOT) {
                root.addChild(new DirNode(key, key.name().toLowerCase(Locale.US)));
            }
        }
    }

    @Override
    public DirNode getRootNode() {
        return root;
    }
}
