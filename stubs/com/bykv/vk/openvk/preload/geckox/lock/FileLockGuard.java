// Stand-in for the resource updater SDK's scoped file lock: holds a path's file lock until released.
package com.bykv.vk.openvk.preload.geckox.lock;

import android.os.Process;

import com.bykv.vk.openvk.preload.geckox.utils.FileLock;

public final class FileLockGuard {
    private final FileLock lock;

    private FileLockGuard(FileLock lock) {
        this.lock = lock;
    }

    public static FileLockGuard lock(String path) throws Exception {
        return new FileLockGuard(FileLock.open(path, Process.myPid()));
    }

    public void release() throws Exception {
        lock.release();
    }
}
