/*
 * Builds and maintains paths under the application's cache directory. getCacheFile and getCacheDir
 * join the cache root with a relative path, which can be prefixed by getSafeContextName plus a
 * separator string, and create that directory if it is missing. touch updates a file's
 * modification time, falling back to rewriteLastByte and, for empty files, createEmptyFile. The
 * remaining helpers delete trees while swallowing errors, read a whole file into memory, and list
 * a directory oldest first using LastModifiedComparator.
 */
package com.bytedance.sdk.component.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Helpers for files and directories under the application's cache directory.
 */
public class CacheFileUtils {

    public static File getCacheFile(Context applicationContext, boolean inContext, String path, String folder) {
        String cacheFolder = getCacheDirPath(applicationContext);

        if (inContext) {
            path = getSafeContextName(applicationContext) + a2.a_2.k("", "") + path;
        }
        // Ensures exactly one separator between root and path, e.g. "/data/cache" and "img" give
        // "/data/cache/img".
        if (cacheFolder != null && !cacheFolder.endsWith(File.separator)) {
            cacheFolder = cacheFolder + File.separator;
        }
        String dirPath = cacheFolder + path;
        File tempFile = new File(dirPath);
        if (!tempFile.exists()) {
            tempFile.mkdirs();
        }
        // Only the parent directory is created; the returned child named folder is not created
        // here.
        return new File(dirPath, folder);
    }

    private static String getCacheDirPath(Context cxt) {
        if (cxt == null) {
            return null;
        }
        File file = cxt.getCacheDir();
        return file != null ? file.getPath() : null;
    }

    /**
     * Unlike deleteAll, a failure on one child does not stop the others; every exception is
     * swallowed.
     */
    public static void deleteQuietly(final File target) {
        if (target == null || !target.exists()) {
            return;
        }

        if (target.isFile()) {
            try {
                target.delete();
            } catch (Throwable e) {
            }
        } else {
            File[] files = target.listFiles();
            if (files != null && files.length > 0) {
                for (File child : files) {
                    if (child.isDirectory()) {
                        deleteQuietly(child);
                    } else {
                        try {
                            child.delete();
                        } catch (Throwable e) {
                        }
                    }
                }
            }
            // This only succeeds if all children were removed; a failed delete is ignored.
            try {
                target.delete();
            } catch (Throwable e) {
            }
        }
    }

    public static byte[] readFileBytes(File file) {
        // Null, non-regular, unreadable or zero-length files give null rather than an empty array.
        if (file == null || !file.isFile() || !file.exists() || !file.canRead() || file.length() <= 0) {
            return null;
        }

        Long size = file.length();
        InputStream inputStream = null;
        byte[] buffer = null;
        try {
            inputStream = new FileInputStream(file);
            buffer = new byte[size.intValue()];
            // A single read call is made; if it returns fewer bytes than the file length, the
            // method returns null instead of partial data.
            long readSize = inputStream.read(buffer);
            if (readSize == size) {
                return buffer;
            }
        } catch (Throwable ignore) {
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Throwable ignore) {
            }
        }

        return null;
    }

    /**
     * Updates the modification time of a file by writing its last byte back
     * in place. An empty file is recreated instead.
     *
     * @param file the File to touch, may not be null
     * @exception IOException If an I/O problem occurs
     */
    private static void rewriteLastByte(File file) throws IOException {
        long length = file.length();
        if (length == 0) {
            createEmptyFile(file);
            return;
        }

        RandomAccessFile out = null;
        try {
            out = new RandomAccessFile(file, a2.a_2.k("", ""));
            // Example: length 10 seeks to 9. readByte advances the pointer to 10, so the second
            // seek moves it back so that the same byte is written over itself, changing the
            // modification time but not the content.
            out.seek(length - 1);
            byte b = out.readByte();
            out.seek(length - 1);
            out.write(b);
        } catch (Throwable ignore) {
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }

    private static void createEmptyFile(File file) throws IOException {
        // Throws, with the file appended to the message, if either the delete or the re-creation
        // fails.
        boolean status = file.delete();
        if (!status || !file.createNewFile()) {
            throw new IOException(a2.a_2.k("", "") + file);
        }
    }

    /**
     * A missing file is left untouched. The rewrite fallback runs only when setLastModified
     * returns false. IOException from recreating an empty file propagates to the caller.
     */
    public static void touch(File file) throws IOException {
        if (file.exists()) {
            Logger2.e(a2.a_2.k("", ""), a2.a_2.k("", ""));
            long currentTime = System.currentTimeMillis();
            if (!file.setLastModified(currentTime)) {
                rewriteLastByte(file);
                long newTime = file.lastModified();
                // A debug line is logged if the time still lags the moment touch began.
                if (newTime < currentTime) {
                    Logger2.d(a2.a_2.k("", ""), a2.a_2.k("", "") + new Date(file.lastModified()) + a2.a_2.k("", "") + file.getAbsolutePath());
                }
            }
        }
    }

    public static File getCacheDir(Context context, boolean inSafeZone, String path) {
        // Same path building as getCacheFile, but this method returns the directory itself.
        String rootPath = context.getCacheDir().getAbsolutePath();
        if (inSafeZone) {
            path = getSafeContextName(context) + a2.a_2.k("", "") + path;
        }
        if (rootPath != null && !rootPath.endsWith(File.separator)) {
            rootPath = rootPath + File.separator;
        }
        String dirPath = rootPath + path;
        File tempFile = new File(dirPath);
        if (!tempFile.exists()) {
            tempFile.mkdirs();
        }
        return tempFile;
    }

    public static List<File> listFilesSorted(File cacheDir) {
        List<File> files = new LinkedList<>();
        File[] cacheFiles = cacheDir.listFiles();
        // When listFiles returns null, the empty LinkedList is returned. Otherwise the result is a
        // fixed-size list backed by the array, sorted in place.
        if (cacheFiles != null) {
            files = Arrays.asList(cacheFiles);
            Collections.sort(files, new LastModifiedComparator());
        }
        return files;
    }

    /**
     * Orders files by last modification time, oldest first.
     */
    public static final class LastModifiedComparator implements Comparator {
        private int compareLong(long x, long y) {
            // Explicit comparison avoids casting a long difference to int, which could overflow
            // and flip the sign.
            return x < y ? -1 : (x == y ? 0 : 1);
        }

        public int compareLastModified(java.io.File f1, java.io.File f2) {
            return this.compareLong(f1.lastModified(), f2.lastModified());
        }

        @Override
        public int compare(Object pObject1, Object pObject2) {
            return this.compareLastModified((java.io.File) pObject1, (java.io.File) pObject2);
        }

        /**
         * The outer class can still create instances, as listFilesSorted does.
         */
        private LastModifiedComparator() {
        }
    }

    public static String getSafeContextName(Context context) {
        String name = ContextInfo.getName(context);
        // Every occurrence of one string in the name from ContextInfo.getName is replaced; names
        // without it are returned unchanged.
        if (name.contains(a2.a_2.k("", ""))) {
            name = name.replace(a2.a_2.k("", ""), a2.a_2.k("", ""));
        }
        return name;
    }
}
