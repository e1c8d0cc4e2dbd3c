// Stand-in for the AnyThink SDK's video cache path helper (the SDK is not served): a video's
// cache file lies in the SDK's video cache folder under the hash of its url.
package com.anythink.expressad.videocommon.cache;

import com.anythink.expressad.foundation.cache.CacheDirManager;
import com.anythink.expressad.foundation.cache.CacheKey;
import com.anythink.expressad.foundation.runtime.AppContext;
import com.anythink.expressad.foundation.util.FileUtils;

import java.io.File;

public final class CachePathHelper {
    private static String dir;

    private CachePathHelper() {
    }

    public static void refresh() {
        dir = CacheDirManager.getDirPath(CacheKey.VIDEO);
        if (dir == null) {
            dir = new File(AppContext.getInstance().getContext().getCacheDir(), "video").getAbsolutePath();
            new File(dir).mkdirs();
        }
    }

    public static String resolvePath(String url) {
        if (dir == null) {
            refresh();
        }
        return dir + File.separator + FileUtils.hashTrimmed(url);
    }
}
