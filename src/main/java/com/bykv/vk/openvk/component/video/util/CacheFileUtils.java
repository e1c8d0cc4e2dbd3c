/*
 * Resolves cache files under a directory path and writes bytes into them at a given position. Both
 * resolvers first make sure localPath is a directory: they delete a regular file at that path and
 * create any missing directories, so even a length query can change the file system.
 * getCacheFileLength tries the plain name first, then the name built by getHashedCacheFile, and
 * returns the length of the first file that exists.
 */
package com.bykv.vk.openvk.component.video.util;

import android.support.v4.media.BuilderHelper;
import android.support.v4.media.ResourceHelper;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * local cache
 */
public class CacheFileUtils {

    /**
     * Returns 0 when neither file exists, so an absent file and an empty one look the same to
     * callers.
     */
    public static long getCacheFileLength(String localPath, String fileName) {
        File file = getCacheFile(localPath, fileName);
        if (file.exists()) {
            return file.length();
        }
        file = getHashedCacheFile(localPath, fileName);
        if (file.exists()) {
            return file.length();
        }
        return 0;
    }

    public static File getHashedCacheFile(String localPath, String fileName) {
        File file = new File(localPath);
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        // The directory setup matches getCacheFile; only the child name differs, built from
        // fileName through BuilderHelper and ResourceHelper.
        return new File(file, ResourceHelper.buildWithSuffix("", "", BuilderHelper.newBuilder(fileName)));
    }

    public static File getCacheFile(String localPath, String fileName) {
        File file = new File(localPath);
        // A regular file at the directory path would block mkdirs from creating the directory, so
        // it is removed first.
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(file, fileName);
    }

    /**
     * offset is the file position to seek to, while bytes are always taken from index 0 of buffer,
     * and length is the number written. Any error, including an IOException, is printed and not
     * rethrown, so the method returns normally either way.
     */
    public static void writeToFile(RandomAccessFile randomAccessFile, byte[] buffer, int offset, int length, String tag) throws IOException {
        try {
            randomAccessFile.seek(offset);
            randomAccessFile.write(buffer, 0, length);
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

}
