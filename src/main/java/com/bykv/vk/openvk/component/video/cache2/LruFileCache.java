/*
 * Keeps an LRU index of cache files in one directory and removes files from disk when their total
 * size exceeds a limit. The constructor checks the directory and indexes existing files on a pool
 * thread, oldest modification time first, and getFile records new keys and notifies listeners.
 * Each index change schedules a trim on the main-looper handler, debounced to 10 seconds, which
 * then runs evictTo on a pool thread. acquire and release count users of a key so evictTo skips
 * files still in use.
 */
package com.bykv.vk.openvk.component.video.cache2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.PrefixSuffixHelper;
import android.text.TextUtils;

import com.bykv.vk.openvk.component.video.cache.CacheConfig;
import com.bykv.vk.openvk.component.video.cache.VideoPreloader;
import com.bykv.vk.openvk.component.video.database.CacheDatabase;
import com.bytedance.sdk.component.executor.NamedRunnable;
import com.bytedance.sdk.component.executor.ThreadPools;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import strings.StringDecoder;

public class LruFileCache extends BaseCacheSource {

    /**
     * The third argument true makes iteration follow access order, eldest first, so even get
     * reorders entries; that is why lookups take the write lock instead of the read lock.
     */
    private final LinkedHashMap<String, File> entries = new LinkedHashMap<>(0, 0.75f, true);
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    private final ReentrantReadWriteLock.ReadLock readLock = lock.readLock();
    private final ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
    private final Set<CacheListener> listeners = Collections.newSetFromMap(new ConcurrentHashMap<CacheListener, Boolean>());

    public final File directory;

    /**
     * Byte limit checked by the scheduled trim; once exceeded, files are removed down to maxSize *
     * keepRatio.
     */
    private volatile long maxSize = 100 * 1024 * 1024; // 100MB

    /**
     * With the default 100 MB limit, a trim that starts above 100 MB stops once the total falls to
     * 50 MB or below.
     */
    private volatile float keepRatio = 0.5F; // 每次淘汰到 50% 水位

    private final UsageCounter inUse = new UsageCounter(); // 使用计数，避免淘汰正在使用的条目

    /**
     * Posted only by scheduleTrim and cancelled by clear; it does no file work itself but queues
     * evictTo on a fixed pool, so the main thread never scans or renames files.
     */
    private final Runnable trimTask = new Runnable() {
        @Override
        public void run() {
            // 异步淘汰
            ThreadPools.executeFixed(new NamedRunnable(StringDecoder.decode("", ""), 1) {
                @Override
                public void run() {
                    evictTo(maxSize);
                }
            });
        }
    };

    private final Handler handler = new Handler(Looper.getMainLooper());

    public LruFileCache(File directory) throws IOException {
        // Any failed check throws with a message listing each check's result, so a constructed
        // instance always starts with an existing, readable, writable directory.
        if (directory == null || !directory.exists() || !directory.isDirectory() || !directory.canRead() || !directory.canWrite()) {
            throw new IOException(PrefixSuffixHelper.buildWithPrefix("", "", new StringBuilder(), directory == null ? StringDecoder.decode("", "") :
                    (StringDecoder.decode("", "") + directory.exists() +
                            StringDecoder.decode("", "") + directory.isDirectory() +
                            StringDecoder.decode("", "") + directory.canRead() +
                            StringDecoder.decode("", "") + directory.canWrite())));
        }
        this.directory = directory;
        // Indexing runs off the calling thread, so lookups made before it finishes see only keys
        // added since construction.
        ThreadPools.executeFixed(new NamedRunnable(StringDecoder.decode("", ""), 5) {
            @Override
            public void run() {
                indexFiles();
            }
        });
    }

    private void indexFiles() {
        writeLock.lock();
        try {
            File[] files = directory.listFiles();
            if (files != null && files.length > 0) {
                // Modification times are read once so the sort compares fixed values rather than
                // calling lastModified on files that may change mid-sort.
                HashMap<File, Long> lastModifiedMap = new HashMap<>(files.length);
                ArrayList<File> fileList = new ArrayList<>(files.length);
                for (File file : files) {
                    if (file.isFile()) {
                        fileList.add(file);
                        lastModifiedMap.put(file, file.lastModified());
                    }
                }
                // 按最后修改时间排序
                Collections.sort(fileList, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        long t1 = lastModifiedMap.get(o1);
                        long t2 = lastModifiedMap.get(o2);
                        // Returning the sign of the difference avoids casting a long difference to
                        // int, which could flip its sign.
                        long diff = t1 - t2;
                        if (diff < 0) {
                            return -1;
                        } else if (diff > 0) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });

                // Inserting oldest first makes the least recently modified file the eldest entry,
                // so it is the first eviction candidate; subdirectories were skipped above.
                for (File file : fileList) {
                    entries.put(keyOf(file), file);
                }
            }
        } finally {
            writeLock.unlock();
        }
        // Called after the lock is released; a directory that is already too large gets trimmed
        // about 10 seconds later.
        scheduleTrim();
    }

    public void addListener(CacheListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public File getFile(String key) {
        File file = null;
        // Write lock because an access-order get moves the entry to the tail.
        writeLock.lock();
        file = entries.get(key);
        writeLock.unlock();
        if (file != null) {
            return file;
        } else {
            // Only a path is created for an unknown key; nothing is written to disk here.
            File newFile = new File(directory, key);
            writeLock.lock();
            entries.put(key, newFile);
            writeLock.unlock();
            // Listeners run on the caller's thread, outside the lock.
            for (CacheListener listener : listeners) {
                listener.onFileAdded(key);
            }
            scheduleTrim();
            return newFile;
        }
    }

    @Override
    public File getCachedFile(String key) {
        // Does not wait: if another thread holds the lock, for example during indexing or
        // eviction, this returns null, so null means either an unknown key or a busy lock.
        if (writeLock.tryLock()) {
            File file = entries.get(key);
            writeLock.unlock();
            return file;
        }
        return null;
    }

    public void setMaxSize(long maxSize) {
        // The new limit takes effect at the next trim, about 10 seconds later.
        this.maxSize = maxSize;
        scheduleTrim();
    }

    public void clear() {
        VideoPreloader.getInstance().clearAll();
        Context context = CacheConfig.getContext();
        if (context != null) {
            CacheDatabase.getInstance(context).clearType(0);
        }
        // Cancels a pending trim so it cannot race with the full eviction below; evictTo(0) gives
        // a goal of 0, removing every file not in use.
        handler.removeCallbacks(trimTask);
        ThreadPools.executeFixed(new NamedRunnable(StringDecoder.decode("", ""), 1) {
            @Override
            public void run() {
                evictTo(0);
            }
        });
    }

    @Override
    public void acquire(String key) {
        if (!TextUtils.isEmpty(key)) {
            inUse.acquire(key);
        }
    }

    @Override
    public void release(String key) {
        // Null or empty keys are ignored here and in UsageCounter alike.
        if (!TextUtils.isEmpty(key)) {
            inUse.release(key);
        }
    }

    private String keyOf(File file) {
        return file.getName();
    }

    private void scheduleTrim() {
        // debounced：10s 后执行
        handler.removeCallbacks(trimTask);
        handler.postDelayed(trimTask, 10 * 1000);
    }


    /**
     * Example: 120 MB indexed, target 100 MB, keepRatio 0.5; goal is 50 MB, and entries are
     * dropped eldest first until the total reaches 50 MB or the entries run out.
     */
    private void evictTo(long targetSize) {

        Set<File> deleteFiles = new HashSet<>();
        Set<String> removeKeys = null;
        long currentSize = 0;
        writeLock.lock();
        try {
            for (Map.Entry<String, File> entry : entries.entrySet()) {
                // File.length returns 0 for a missing file, so stale entries add nothing.
                currentSize += entry.getValue().length();
            }
            if (currentSize <= targetSize) {
                // The early return still passes through finally to unlock, but notifies no
                // listeners and queues no deletion.
                return;
            }
            // 按水位 keepRatio 淘汰至一定水位
            long goal = (long) (targetSize * keepRatio);
            removeKeys = new HashSet<>();
            // Iteration starts from the least recently used entry.
            for (Map.Entry<String, File> entry : entries.entrySet()) {
                File file = entry.getValue();
                if (file != null && file.exists()) {
                    String key = keyOf(file);
                    if (!inUse.isInUse(key)) {
                        long size = file.length();
                        File tmpFile = new File(file.getAbsolutePath() + StringDecoder.decode("", ""));
                        // Renaming under the lock frees the key's path at once, so a later getFile
                        // for the key gets a fresh path while the old data is deleted afterwards;
                        // if the rename fails the entry stays and its size still counts.
                        if (file.renameTo(tmpFile)) {
                            deleteFiles.add(tmpFile);
                            currentSize -= size;
                            removeKeys.add(entry.getKey());
                        }
                    }
                } else {
                    // Entries whose file is gone leave the index without changing currentSize.
                    removeKeys.add(entry.getKey());
                }
                // Checked after every entry, so files skipped as in use do not stop the scan.
                if (currentSize <= goal) {
                    break;
                }
            }

            // 实际删除 entries
            for (String removeKey : removeKeys) {
                // Removal waits until after the loop because removing during entrySet iteration
                // would throw ConcurrentModificationException.
                entries.remove(removeKey);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            writeLock.unlock();
        }

        for (CacheListener listener : listeners) {
            listener.onFilesRemoved(removeKeys);
        }
        // 异步真正删除文件
        ThreadPools.executeFixed(new NamedRunnable(StringDecoder.decode("", ""), 1) {
            @Override
            public void run() {
                for (File file : deleteFiles) {
                    try {
                        file.delete();
                    } catch (Throwable ex) {
                        // 忽略删除失败
                    }
                }
            }
        });
    }

    /**
     * Callbacks run on the thread that changed the index: getFile's caller or the pool thread
     * running evictTo.
     */
    public interface CacheListener {

        /**
         * 被移除的key
         */
        void onFilesRemoved(Set<String> keySet);

        /**
         * 新增的key
         */
        void onFileAdded(String key);
    }

    /**
     * Per-key reference count; a key is in use while its acquires outnumber its releases. The
     * private constructor leaves creation to the enclosing class.
     */
    public static final class UsageCounter {
        private final Map<String, Integer> counts = new HashMap<>();

        private UsageCounter() {
        }

        public synchronized void acquire(String key) {
            if (!TextUtils.isEmpty(key)) {
                Integer count = counts.get(key);
                if (count == null) {
                    counts.put(key, 1);
                } else {
                    counts.put(key, count + 1);
                }
            }
        }

        public synchronized void release(String key) {
            if (!TextUtils.isEmpty(key)) {
                Integer count = counts.get(key);
                if (count != null) {
                    // At count 1 the key is removed instead of stored as 0, so isInUse only tests
                    // presence; releasing an unknown key does nothing.
                    if (count == 1) {
                        counts.remove(key);
                    } else {
                        counts.put(key, count - 1);
                    }
                }
            }
        }

        public synchronized boolean isInUse(String key) {
            if (!TextUtils.isEmpty(key)) {
                return counts.containsKey(key);
            }
            return false;
        }
    }


}
