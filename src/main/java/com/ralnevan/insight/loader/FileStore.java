/*
 * Tracks which native libraries have been placed in the app's files directory and installs missing
 * ones in the background. cacheMap is the shared index, loaded once by loadIndex from marker
 * files. It maps a library name to the text of its marker file. isReady needs both an index entry
 * equal to a decoded expected value and the library file on disk. install runs on TaskExecutor and
 * calls init first. It then replaces any stale file through NativeLibLoader, records success in
 * the index and a marker file, and retries a failure once after three seconds.
 */
package com.ralnevan.insight.loader;

import com.ralnevan.insight.ErrorReporter;
import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.runtime.TaskExecutor;
import com.ralnevan.insight.runtime.TraceLog;
import com.ralnevan.insight.util.DebugLog;
import com.ralnevan.insight.util.FileUtils;

import strings.StringDecoder;

import java.io.File;
import java.util.HashMap;

public class FileStore {
    /**
     * Null until init runs. checkValid dereferences it, so isReady must not be called before init.
     */
    private static HashMap<String, String> cacheMap;
    public static String getDataDir() {
        return InsightCore.getContext().getFilesDir() + StringDecoder.decode("", "");
    }

    public static String getDataPath(String name) {
        // The library path is the files directory, then decoded segments, then the name.
        return InsightCore.getContext().getFilesDir() +
                StringDecoder.decode("", "") +
                StringDecoder.decode("", "") + name +
                StringDecoder.decode("", "");
    }

    public static void init() {
        // Safe to call repeatedly, since loadIndex returns at once once the map exists.
        loadIndex();
    }

    public static void install(final String name) {
        TaskExecutor.getInstance().execute(new Runnable() {
            // The field lives on this Runnable, and the retry reposts the same instance, so it
            // stays true and allows only one retry.
            public boolean retried = false;

            @Override
            public void run() {
                init();
                if (!isReady(name)) {
                    TraceLog.log(StringDecoder.decode("", ""), name);
                    File to = new File(getDataPath(name));
                    to.getParentFile().mkdirs();
                    // A stale or partial file is removed so the install writes a fresh copy.
                    if (to.exists()) {
                        to.delete();
                    }
                    DebugLog.logMessage(StringDecoder.decode("", "") + name);
                    String errStr = null;
                    try {
                        // A null return means the library was installed. A non-null string is the
                        // failure message.
                        errStr = NativeLibLoader.installLibrary(
                                InsightCore.getContext(), name, to);
                    } catch (Throwable e) {
                        TraceLog.log(StringDecoder.decode("", ""), name);
                        ErrorReporter.getInstance().report(StringDecoder.decode("", ""), e);
                    }

                    if (errStr == null) {
                        // Updates the in-memory index for this process and writes a marker file at
                        // getIndexPath(name) for later loadIndex scans. A failed marker write is
                        // ignored.
                        getIndex().put(to.getName(), StringDecoder.decode("", ""));
                        try {
                            FileUtils.writeText(new File(getIndexPath(name)), StringDecoder.decode("", ""), false);
                        } catch (Throwable ignored) {
                        }
                    } else {
                        // On the first failure, this reposts itself 3000 ms later and skips the
                        // closing log. On a second failure it falls through without retrying.
                        if (!retried) {
                            retried = true;
                            TraceLog.log(StringDecoder.decode("", ""), name);
                            TaskExecutor.getInstance().postDelayed(this, 3000L);
                            return;
                        }
                    }
                    TraceLog.log(StringDecoder.decode("", ""), name);
                }
            }
        });

    }

    public static HashMap getIndex() {
        // Returns the live map, not a copy. It is null before init.
        return cacheMap;
    }

    public static boolean isReady(String name) {
        return checkValid(name);
    }

    public static String getIndexPath(String name) {
        return resolvePath(name);
    }

    /**
     * Scans a directory in the files dir. Files with the first decoded suffix become entries keyed
     * by their name minus that suffix. Files with neither suffix are deleted recursively.
     */
    private static void loadIndex() {
        if (cacheMap != null) {
            return;
        }
        cacheMap = new HashMap<>();
        File index = new File(InsightCore.getContext().getFilesDir(), StringDecoder.decode("", ""));
        String[] files = index.list();
        // list returns null when the directory is missing or not a directory, which leaves the
        // index empty.
        if (files == null) {
            return;
        }
        for (String fileName : files) {
            if (fileName.endsWith(StringDecoder.decode("", ""))) {
                String libName = fileName.substring(0, fileName.length() - StringDecoder.decode("", "").length());
                try {
                    cacheMap.put(libName, FileUtils.readAllTextFromPath(
                            index.getAbsolutePath() + StringDecoder.decode("", "") + fileName));
                } catch (Throwable e) {
                    // An unreadable marker is reported and skipped, and the scan goes on.
                    ErrorReporter.getInstance().report(StringDecoder.decode("", ""), e);
                }
            } else if (!fileName.endsWith(StringDecoder.decode("", ""))) {
                FileUtils.deleteRecursively(new File(index, fileName));
            }
        }

    }

    private static String resolvePath(String name) {
        return InsightCore.getContext().getFilesDir() +
                StringDecoder.decode("", "") + name +
                StringDecoder.decode("", "");
    }

    private static boolean checkValid(String name) {
        String version = cacheMap.get(name);
        // A missing entry gives a null version, which fails this equality check.
        if (!StringDecoder.decode("", "").equals(version)) {
            return false;
        }
        File to = new File(getDataPath(name));
        if (!to.exists()) {
            return false;
        }
        return true;
    }
}
