/*
 * Shares one process-level FileLock per path across callers by counting references. acquire opens
 * the lock on first use and counts holders, and release counts down and lets the lock go at zero.
 * deleteWhenUnlocked removes a locked file's parent folder only when no counted holder remains.
 * All three methods run under the locks map's monitor, so counting and deletion never interleave.
 */
package com.bykv.vk.openvk.preload.geckox.lock;

import android.os.Process;
import android.util.Pair;

import com.bykv.vk.openvk.preload.geckox.utils.ExecutorHolder;
import com.bykv.vk.openvk.preload.geckox.utils.FileLock;
import com.bykv.vk.openvk.preload.geckox.utils.FileUtils;

import strings.StringDecoder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

 public final class FileLockRegistry {
    /**
     * Maps each path to its open lock and holder count; an entry exists only while its count is
     * above zero.
     */
    private static final Map<String, Pair<FileLock, AtomicLong>> locks = new HashMap<>();

    public static void acquire(String fileName) throws Exception {
        synchronized (locks) {
            Pair<FileLock, AtomicLong> pair = locks.get(fileName);
            if (pair == null) {
                FileLock fileLock = FileLock.open(fileName, Process.myPid());
                pair = new Pair<>(fileLock, new AtomicLong(0));
                locks.put(fileName, pair);
            }
            pair.second.incrementAndGet();
        }
    }

    public static void release(String fileName) throws Exception {
        synchronized (locks) {
            Pair<FileLock, AtomicLong> pair = locks.get(fileName);
            // Releasing a path that was never acquired throws.
            if (pair == null) {
                throw new RuntimeException(StringDecoder.decode("", ""));
            }
            long count = pair.second.decrementAndGet();
            // 计数小于0，说明release()调用次数多于acquire()
            if (count < 0) {
                throw new RuntimeException(StringDecoder.decode("", ""));
            }
            // 计数归零后释放文件锁
            if (count == 0) {
                pair.first.release();
                locks.remove(fileName);
            }
        }
    }

    public static void deleteWhenUnlocked(String fileName) throws Exception {
        synchronized (locks) {
            FileLock lock = FileLock.find(fileName);
            // When FileLock.find returns null, the call ends with nothing deleted.
            if (lock == null) {
                return;
            }
            Pair<FileLock, AtomicLong> pair = locks.get(fileName);
            // A nonzero count means a caller still holds the folder. The found handle is released,
            // a new one is opened for this process, and nothing is deleted.
            if (pair != null && pair.second.get() != 0) {
                lock.release();
                FileLock.open(fileName, Process.myPid());
                return;
            }
            File file = new File(fileName).getParentFile();
            final File tmp = new File(file.getAbsolutePath() + StringDecoder.decode("", ""));
            // Renaming first takes the folder off its original path at once, so the slow recursive
            // delete can run on the executor. If the rename fails, nothing is released or deleted.
            if (file.renameTo(tmp)) {
                lock.release();
                lock.delete();
                ExecutorHolder.getExecutor().execute(new Runnable() {
                    @Override
                    public final void run() {
                        FileUtils.deleteFile(tmp);
                    }
                });
            }
        }
    }
}
