/*
 * Finds the on-disk folder of a channel's current version and hands out the matching Accessor.
 * resolveDir reads the version once under a file lock and caches both the version and the folder
 * rootPath/channel/version; getAccessor and getLatestIndex build on that folder. A version of -1
 * marks a failed read, and later calls then give up without touching disk.
 */
package com.bykv.vk.openvk.preload.geckox.cache;

import com.bykv.vk.openvk.preload.geckox.cache.access.Accessor;
import com.bykv.vk.openvk.preload.geckox.cache.access.DirectoryAccessor;
import com.bykv.vk.openvk.preload.geckox.cache.access.FallbackAccessor;
import com.bykv.vk.openvk.preload.geckox.lock.FileLockGuard;
import com.bykv.vk.openvk.preload.geckox.lock.FileLockRegistry;
import com.bykv.vk.openvk.preload.geckox.utils.FileLengthUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.concurrent.atomic.AtomicBoolean;

import strings.StringDecoder;

public final class VersionDirectory {
    public volatile File dir;
    public volatile Long version;
    public String rootPath;
    private volatile Accessor accessor;
    public String channel;
    public AtomicBoolean loading = new AtomicBoolean(false);

    public VersionDirectory(String rootPath, String channel) {
        this.rootPath = rootPath;
        this.channel = channel;
    }

    /**
     * Once dir is set, later calls return it at once; being synchronized keeps two threads from
     * reading the version or registering the folder twice.
     */
    private synchronized File resolveDir(String channel) throws Exception {
        if (dir != null) {
            // 找到对应目录
            return dir;
        }

        // 读取版本失败，直接返回
        if (version != null && version == -1L) {
            return null;
        }

        //如果version为null，则该版本缓存目录未初始化
        FileLockGuard lock = FileLockGuard
                .lock(this.rootPath + File.separator + channel + File.separator + StringDecoder.decode("", ""));
        try {
            //文件初始化
            if (version == null) {
                // The value FileLengthUtils.getLength gives for the channel folder serves as the
                // version number from here on.
                version = FileLengthUtils.getLength(new File(rootPath, channel));
            }
            if (version == null) {
                version = -1L;
                return null;
            }
            final File dir =
                    new File(rootPath, File.separator + channel + File.separator + version + File.separator + StringDecoder.decode("", ""));
            this.dir = dir.getParentFile();
            // Registers a hold on this path in FileLockRegistry, so deleteWhenUnlocked leaves the
            // folder in place while it is counted; because dir is cached, this runs once per
            // instance.
            FileLockRegistry.acquire(dir.getAbsolutePath());
            return this.dir;
        } finally {
            lock.release();
        }
    }


    /**
     * The first accessor built is cached for the life of the instance. A resource directory wins
     * over a single resource file when both exist, and finding neither throws.
     */
    public final synchronized Accessor getAccessor(String channel) throws Exception {
        if (accessor != null) {
            return accessor;
        }
        final File latestDir = resolveDir(channel);
        if (latestDir == null) {
            throw new FileNotFoundException(StringDecoder.decode("", "") + channel);
        }
        // 目录存在时按目录访问，否则回退到单个文件
        final File resourceFile = new File(latestDir, StringDecoder.decode("", ""));
        final File resourceDir = new File(latestDir, StringDecoder.decode("", ""));
        if (resourceDir.exists() && resourceDir.isDirectory()) {
            accessor = new DirectoryAccessor(latestDir);
        } else if (resourceFile.exists() && resourceFile.isFile()) {
            accessor = new FallbackAccessor(latestDir);
        } else {
            throw new RuntimeException(StringDecoder.decode("", "") + latestDir.getAbsolutePath());
        }
        return accessor;
    }

    /**
     * Returns the entry count of the index folder minus one, so 3 entries give 2; an empty or
     * missing folder, or any exception, gives 0.
     */
    public final int getLatestIndex(String channel) {
        try {
            File latestDir = resolveDir(channel);
            File indexDir = new File(latestDir, StringDecoder.decode("", ""));
            if (indexDir.exists() && indexDir.isDirectory()) {
                File[] array = indexDir.listFiles();
                if (array.length > 0) {
                    return array.length - 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Strips parent plus one separator character: parent "/a/b" (length 4) and child "/a/b/c/d"
     * give substring(5), which is "c/d". The child must start with the parent and a separator.
     */
    public static String relativePath(String parent, String child) {
        return child.substring(parent.length() + 1);
    }
}
