/*
 * Keeps one VersionDirectory per channel under a root folder, creating each on first request and
 * reusing it afterwards. The constructor fixes rootPath, either beneath the app's files directory
 * or beneath a given folder. getDirectory and getVersions both work on the directories map while
 * holding that map's monitor.
 */
package com.bykv.vk.openvk.preload.geckox.cache;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import strings.StringDecoder;

public final class ChannelCache {
    public AtomicBoolean loading = new AtomicBoolean(false);
    public String rootPath;
    private String name;
    public final Map<String, VersionDirectory> directories = new HashMap<String, VersionDirectory>();

    /**
     * An empty or null name throws. A null rootDir puts the root at the app files directory, then
     * a decoded folder, then name; otherwise the root is rootDir/name.
     */
    public ChannelCache(Context context, String name, File rootDir) {
        if (TextUtils.isEmpty(name)) {
            throw new RuntimeException(StringDecoder.decode("", ""));
        }
        this.name = name;
        if (rootDir == null) {
            rootDir =
                    new File(context.getFilesDir(), StringDecoder.decode("", "") + File.separator + name);
            this.rootPath = rootDir.getAbsolutePath();
            return;
        }
        this.rootPath = new File(rootDir, name).getAbsolutePath();
    }

    public final VersionDirectory getDirectory(String channel) {

        // Only the text before the first decoded separator becomes the key, so inputs that differ
        // only after it share one VersionDirectory. Input without the separator throws.
        int dotPos = channel.indexOf(StringDecoder.decode("", ""));
        if (dotPos == -1) {
            throw new RuntimeException(StringDecoder.decode("", "") + channel);
        }
        channel = channel.substring(0, dotPos);
        synchronized (directories) {
            VersionDirectory directory = this.directories.get(channel);
            if (directory == null) {
                directory = new VersionDirectory(this.rootPath, channel);
                this.directories.put(channel, directory);
            }
            return directory;
        }
    }

    public final Map<String, Long> getVersions() {
        final Map<String, Long> versions = new HashMap<String, Long>();
        synchronized (directories) {
            Collection<VersionDirectory> list = this.directories.values();
            if (list == null) {
                return versions;
            }
            // Copies each channel's current version, which can be null before that directory is
            // resolved, or -1 after its version read failed.
            for (VersionDirectory directory : list) {
                versions.put(directory.channel, directory.version);
            }
        }
        return versions;
    }
}
