// Stand-in for the resource updater SDK's package accessor base: the installed version directory that its
// subclasses open files in.
package com.bykv.vk.openvk.preload.geckox.cache.access;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public abstract class Accessor {
    protected final File dir;

    public Accessor(File dir) {
        this.dir = dir;
    }

    public abstract InputStream open(File dir, String path) throws IOException;

    public abstract boolean exists(File dir, String path) throws IOException;
}
