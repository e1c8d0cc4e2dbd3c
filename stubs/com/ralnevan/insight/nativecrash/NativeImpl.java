// Stand-in for the crash SDK's native library (JNI), which can't be loaded on the JVM: it reports itself not
// loaded; its file calls write through plain Java file descriptors kept in a table.
package com.ralnevan.insight.nativecrash;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

public final class NativeImpl {
    private static final Map<Integer, FileOutputStream> files = new HashMap<>();
    private static int nextFd = 3;
    private static volatile boolean enabled = true;

    private NativeImpl() {}

    public static boolean isLoaded() {
        return false;
    }

    public static boolean isInited() {
        return false;
    }

    public static boolean isInitialized() {
        return false;
    }

    public static int getStatus() {
        return 0;
    }

    public static int getNativeState() {
        return 0;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static void registerCrashFile(String path) {}

    public static void notifyUploadFinished() {}

    public static synchronized int openFile(String path) {
        try {
            files.put(nextFd, new FileOutputStream(path, true));
            return nextFd++;
        } catch (Exception e) {
            return -1;
        }
    }

    public static synchronized void writeFile(int fd, String text) {
        FileOutputStream out = files.get(fd);
        if (out != null && text != null) {
            try {
                out.write(text.getBytes());
            } catch (Exception ignored) {
            }
        }
    }

    public static void writeToFd(int fd, String text) {
        writeFile(fd, text);
    }

    public static synchronized void closeFile(int fd) {
        FileOutputStream out = files.remove(fd);
        try {
            if (out != null) out.close();
        } catch (Exception ignored) {
        }
    }

    public static int lockFile(String path) {
        return -1;
    }

    public static void unlockFile(int fd) {}

    public static void dumpLogcat(String path, String maxLines, String level) {}

    public static void dumpCrashInfo(String path) {}

    public static void dumpMaps(String path) {}

    public static void dumpStatus(String path) {}

    public static void dumpMemory(String path) {}

    public static void dumpTrace(String path) {}
}
