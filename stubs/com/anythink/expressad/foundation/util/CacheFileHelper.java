// Stand-in for the AnyThink SDK's cached file lookup (the SDK is not served): the file that the
// SDK's file cache keeps for a url (named after its hash), or null.
package com.anythink.expressad.foundation.util;

import com.anythink.expressad.foundation.cache.CacheDirManager;
import com.anythink.expressad.foundation.cache.CacheKey;

import java.io.File;

public final class CacheFileHelper {
    private CacheFileHelper() {
    }

    public static String getCacheFilePath(String url) {
        String dir = CacheDirManager.getDirPath(CacheKey.FILE);
        if (dir == null) {
            return null;
        }
        File file = new File(dir, FileUtils.hashTrimmed(url));
        return file.isFile() ? file.getAbsolutePath() : null;
    }
}
