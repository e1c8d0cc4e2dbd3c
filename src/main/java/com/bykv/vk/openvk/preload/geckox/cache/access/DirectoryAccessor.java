/*
 * Opens and checks files inside a version folder's resource subdirectory, resolving each relative
 * path against the dir argument plus a decoded prefix.
 */
package com.bykv.vk.openvk.preload.geckox.cache.access;

import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;

import strings.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

 public final class DirectoryAccessor extends Accessor {
    public DirectoryAccessor(File dir) {
        super(dir);
    }

    @Override
    public final InputStream open(File dir,String path) throws IOException {
        File file = new File(dir, StringDecoder.decode("", "") + File.separator + path);
        // reject paths that resolve outside dir
        if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath())) {
            throw new IOException(StringDecoder.decode("", ""));
        }
        GeckoLogger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""),file.getAbsolutePath());
        // Opening the canonical file reads the same target the check examined; a missing file
        // raises FileNotFoundException.
        return new FileInputStream(file.getCanonicalFile());
    }

    @Override
    public final boolean exists(File dir, String path) throws IOException {
        File file = new File(dir, StringDecoder.decode("", "") + File.separator + path);
        // Builds the same path as open and only reports whether it exists.
        return file.exists();
    }
}
