/*
 * Prunes or removes the version directories kept under one channel path, doing the file work only
 * after a loader on a fixed name inside the path opens and a file lock at a second fixed name is
 * held. c keeps the newest numerically named subdirectory and hands each stale one to
 * FileLockRegistry, while leftover suffixed or malformed entries are deleted asynchronously on the
 * shared executor. a(String) runs c in the background, and b deletes the whole path under the same
 * lock.
 */
package com.bykv.vk.openvk.preload.geckox.a;

import android.support.v4.media.BuilderHelper;

import com.bykv.vk.openvk.preload.geckox.lock.ChannelLoader;
import com.bykv.vk.openvk.preload.geckox.lock.FileLockGuard;
import com.bykv.vk.openvk.preload.geckox.lock.FileLockRegistry;
import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;
import com.bykv.vk.openvk.preload.geckox.utils.ExecutorHolder;
import com.bykv.vk.openvk.preload.geckox.utils.FileUtils;

import strings.StringDecoder;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

public final class c_2 {
    /**
     * Returns at once; c runs on the shared executor, and any Throwable it raises is logged inside
     * a RuntimeException whose message ends with the path, so the failure never reaches the
     * caller.
     */
    public static void a(final String path) {
        ExecutorHolder.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    c(path);
                } catch (Throwable t) {
                    GeckoLogger.error(StringDecoder.decode("", ""), "", new RuntimeException(new StringBuilder(StringDecoder.decode("", ""))
                            .append(path)
                            .toString(), t));
                }
            }
        });
    }

    /**
     * Returns true both after deleting and when the loader cannot be opened, in which case nothing
     * is deleted; returns false only when opening, locking, releasing or closing throws.
     */
    public static boolean b(String path) {
        try {
            ChannelLoader load = ChannelLoader.open(path + File.separator
                    + StringDecoder.decode("", ""));
            if (load != null) {
                try {
                    FileLockGuard createResult = FileLockGuard.lock(path
                            + File.separator + StringDecoder.decode("", ""));
                    try {
                        // A failed delete is ignored, so the lock is still released and the method
                        // still reports success.
                        FileUtils.deleteRecursively(new File(path));
                    } catch (Throwable ignored) {
                    }
                    createResult.release();
                } finally {
                    load.close();
                }
            }
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public static void c(String path) throws Exception {
        ChannelLoader load = ChannelLoader.open(BuilderHelper.newBuilder(path)
                .append(File.separator)
                .append(StringDecoder.decode("", ""))
                .toString());
        if (load != null) {
            try {
                FileLockGuard create = FileLockGuard.lock(path
                        + File.separator + StringDecoder.decode("", ""));
                try {
                    File[] files = new File(path).listFiles(new FileFilter() {
                        @Override
                        public boolean accept(File file) {
                            return file.isDirectory();
                        }
                    });

                    List<File> unActivedFiles = null;
                    // With zero or one subdirectory there is nothing older to prune, so the
                    // version scan is skipped.
                    if (!(files == null || files.length == 0 || files.length == 1)) {
                        unActivedFiles = a(files);
                    }
                    if (unActivedFiles != null && !unActivedFiles.isEmpty()) {
                        for (File unActivedFile : unActivedFiles) {
                            String absolutePath = unActivedFile.getAbsolutePath();
                            // Stale directories are not removed here; each one's path, joined with
                            // a fixed file name, is passed to FileLockRegistry.deleteWhenUnlocked
                            // instead.
                            FileLockRegistry.deleteWhenUnlocked(absolutePath + File.separator
                                    + StringDecoder.decode("", ""));
                        }
                    }
                } finally {
                    create.release();
                }
            } finally {
                load.close();
            }
        }
    }

    // Keeps the newest numeric version; returns older versions and deletes invalid or outdated entries.
    private static List<File> a(File[] files) {
        List<File> staleFiles = new ArrayList<>();

        List<File> suffixedFiles = new ArrayList<>();
        long bestVersion = -1;
        File bestVersionFile = null;
        for (File file : files) {
            String name = file.getName();
            // Entries with the first suffix are judged only after the best version is known, in
            // the second loop; entries with the second suffix are deleted outright.
            if (name.endsWith(StringDecoder.decode("", ""))) {
                suffixedFiles.add(file);
                continue;
            } else if (name.endsWith(StringDecoder.decode("", ""))) {
                a(file);
                continue;
            }
            long version;
            try {
                // A name that is not a plain long is deleted rather than kept or returned.
                version = Long.parseLong(name);
            } catch (Exception e) {
                a(file);
                continue;
            }
            // Ties count as stale, and the result follows listing order: for directories 3, 5, 4
            // in that order, 3 becomes best, 5 replaces it and pushes 3 to the stale list, then 4
            // is stale, giving [3, 4] with 5 kept.
            if (version <= bestVersion) {
                staleFiles.add(file);
            } else {
                if (bestVersionFile == null) {
                    bestVersion = version;
                    bestVersionFile = file;
                    continue;
                }

                try {
                    staleFiles.add(bestVersionFile);
                    bestVersion = version;
                    bestVersionFile = file;
                } catch (Exception e) {
                    bestVersion = version;
                    a(file);
                }
            }
        }

        for (File suffixedFile : suffixedFiles) {
            String name = suffixedFile.getName();
            String separator = StringDecoder.decode("", "");
            int idx = name.indexOf(separator);
            if (idx == -1) {
                a(suffixedFile);
                continue;
            }
            String versionStr = name.substring(0, idx);
            // If the prefix does not parse, version stays -1, which is never above bestVersion
            // (itself at least -1), so the entry is deleted.
            long version = -1;
            try {
                version = Long.parseLong(versionStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Suffixed entries newer than the kept version stay: with best 5, one whose prefix is
            // 6 is kept and one whose prefix is 5 is deleted.
            if (version <= bestVersion) {
                a(suffixedFile);
            }
        }

        return staleFiles;
    }

    /**
     * Deletion runs on the shared executor, so the file may still exist when the scan returns.
     */
    private static void a(final File file) {
        ExecutorHolder.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                FileUtils.deleteFile(file);
            }
        });
    }
}
