// Stand-in for the resource updater SDK's file lock (native flock in the SDK): an exclusive lock on a file through
// java.nio, one per path in this process.
package com.bykv.vk.openvk.preload.geckox.utils;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;

public final class FileLock {
    private static final Map<String, FileLock> held = new HashMap<>();
    private final String path;
    private final RandomAccessFile file;
    private final java.nio.channels.FileLock lock;

    private FileLock(String path, RandomAccessFile file, java.nio.channels.FileLock lock) {
        this.path = path;
        this.file = file;
        this.lock = lock;
    }

    public static FileLock open(String path, int pid) throws Exception {
        File f = new File(path);
        f.getParentFile().mkdirs();
        RandomAccessFile raf = new RandomAccessFile(f, "rw");
        FileChannel channel = raf.getChannel();
        FileLock lock = new FileLock(path, raf, channel.lock());
        synchronized (held) {
            held.put(path, lock);
        }
        return lock;
    }

    public static FileLock find(String path) {
        synchronized (held) {
            return held.get(path);
        }
    }

    public void release() throws Exception {
        synchronized (held) {
            if (held.get(path) == this) held.remove(path);
        }
        try {
            lock.release();
        } finally {
            file.close();
        }
    }

    public void delete() {
        new File(path).delete();
    }
}
