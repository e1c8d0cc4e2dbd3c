/*
 * Maps each cache key directly to a file named by the key inside a directory, with no index, size
 * limit or usage tracking; both lookups build the path without touching the disk. clearAll empties
 * the preloader, clears type 1 records in CacheDatabase when a context is available, then deletes
 * the directory's direct children, and clearAsync hands the same work to ProxyUtils.postToMain.
 */
package com.bykv.vk.openvk.component.video.cache2;

import android.content.Context;

import com.bykv.vk.openvk.component.video.cache.CacheConfig;
import com.bykv.vk.openvk.component.video.cache.VideoPreloader;
import com.bykv.vk.openvk.component.video.database.CacheDatabase;
import com.bykv.vk.openvk.component.video.proxy.util.ProxyUtils;
import com.bytedance.sdk.component.executor.NamedRunnable;

import java.io.File;

import strings.StringDecoder;

public class DiskFileCache extends BaseCacheSource {

    /**
     * Must be set before any other method runs, since fileFor and clearAll dereference it.
     */
    public File directory;

    public void clearAll() {
        VideoPreloader.getInstance().clearAll();
        Context context = CacheConfig.getContext();
        if (context != null) {
            CacheDatabase.getInstance(context).clearType(1);
        }
        // listFiles returns null when the path is not a readable directory, in which case there is
        // nothing to delete.
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            try {
                // File.delete does not recurse, so a non-empty subdirectory stays; failures are
                // ignored.
                file.delete();
            } catch (Throwable e) {
                // 删除失败，忽略
            }
        }
    }

    public void clearAsync() {
        ProxyUtils.postToMain(new NamedRunnable(StringDecoder.decode("", "")) {
            @Override
            public void run() {
                clearAll();
            }
        });
    }

    @Override
    public File getFile(String key) {
        return fileFor(key);
    }

    @Override
    public File getCachedFile(String key) {
        return fileFor(key);
    }

    public File fileFor(String key) {
        return new File(directory, key);
    }
}
