/*
 * Accessor that VersionDirectory picks when the version folder holds a single resource file
 * instead of a resource directory.
 */
package com.bykv.vk.openvk.preload.geckox.cache.access;

import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;

import strings.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

 public final class FallbackAccessor extends Accessor {
    public FallbackAccessor(File dir) {
        super(dir);
    }

    @Override
    public final InputStream open(File dir, String path) throws IOException {
        // The path is made canonical on its own rather than against dir, so an unresolvable path
        // comes out as IOException; open then logs it and returns null, and exists returns false.
        final String absolutePath = new File(path).getCanonicalPath();
        GeckoLogger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""), absolutePath);
        return null;
    }

    @Override
    public final boolean exists(File dir, String path) throws IOException {
        new File(path).getCanonicalPath();
        return false;
    }
}
