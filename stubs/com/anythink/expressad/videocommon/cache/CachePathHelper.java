// Stand-in for the AnyThink SDK's video cache path helper (the SDK is not served): a video's
// cache file lies in the SDK's video cache folder under the hash of its url.
package com.anythink.expressad.videocommon.cache;

import com.anythink.core.common.cache.CacheEntry;
import com.anythink.core.common.record.ResourceDetail;
import com.anythink.core.common.record.ResourceDetailManager;
import com.anythink.expressad.foundation.cache.CacheDirManager;
import com.anythink.expressad.foundation.cache.CacheKey;
import com.anythink.expressad.foundation.runtime.AppContext;
import com.anythink.expressad.foundation.util.FileUtils;

import java.io.File;

public final class CachePathHelper {
    private static String dir;

    private CachePathHelper() {
    }

    public static void init() {
        refresh();
    }

    /** The cache entry of a url's video, or null where none is cached. */
    public static CacheEntry getCacheEntry(String url) {
        File file = new File(resolvePath(url));
        if (!file.isFile()) {
            return null;
        }
        ResourceDetail detail = ResourceDetailManager.getInstance().getDetail(url);
        long total = detail != null ? detail.getTotalLength() : 0;
        int progress = total > 0 ? (int) Math.min(100, file.length() * 100 / total) : 100;
        return new CacheEntry(file.getAbsolutePath(), file.length(), progress);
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
