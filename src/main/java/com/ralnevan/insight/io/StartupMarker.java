/*
 * Creates at most one empty marker file per process, inside a fixed folder under the app's files
 * directory. The file name is a fixed prefix followed by the current time in milliseconds.
 * tryMarkOnce lets only its first caller through to createMarkerFile.
 */
package com.ralnevan.insight.io;

import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.runtime.RuntimeInfo;
import strings.Strings;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class StartupMarker {
    private static AtomicBoolean createdOnce = new AtomicBoolean(false);

    /**
     * 创建启动标记
     *
     * @return 本次是否成功创建标记文件
     */
    public static boolean tryMarkOnce() {
        // Checking and setting under one lock means only the first caller goes on; later calls
        // return false, even if the first creation failed.
        synchronized (createdOnce) {
            if (createdOnce.get()) return false;
            createdOnce.set(true);
        }
        return StartupMarker.createMarkerFile();
    }

    public static boolean createMarkerFile() {
        // Returns false without touching the disk while runtime info is disabled.
        if (!RuntimeInfo.isEnabled()) return false;
        try {
            File root = new File(InsightCore.getApplicationContext().getFilesDir(), Strings.decode("", ""));
            // Any exception in making the folder or file gives false; otherwise the method returns
            // true.
            root.mkdirs();
            String fn = Strings.decode("", "") + System.currentTimeMillis();
            File flag = new File(root, fn);
            flag.createNewFile();
        } catch (Throwable e) {
            return false;
        }
        return true;
    }
}
