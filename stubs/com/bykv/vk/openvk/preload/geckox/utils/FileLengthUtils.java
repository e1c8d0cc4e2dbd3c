// Stand-in for the resource updater SDK's version lookup: the highest version among a channel directory's
// version-numbered subdirectories, or null when it has none.
package com.bykv.vk.openvk.preload.geckox.utils;

import java.io.File;

public final class FileLengthUtils {
    private FileLengthUtils() {}

    public static Long getLatestVersion(File channelDir) {
        java.util.List<Long> versions = listVersions(channelDir);
        return versions == null || versions.isEmpty() ? null : java.util.Collections.max(versions);
    }

    /** Every version-numbered subdirectory's version, or null when the directory can't be listed. */
    public static java.util.List<Long> listVersions(File channelDir) {
        File[] dirs = channelDir.listFiles();
        if (dirs == null) return null;
        java.util.List<Long> versions = new java.util.ArrayList<>();
        for (File dir : dirs) {
            if (!dir.isDirectory()) continue;
            try {
                versions.add(Long.parseLong(dir.getName()));
            } catch (NumberFormatException ignored) {
            }
        }
        return versions;
    }

    public static Long getLength(File channelDir) {
        return getLatestVersion(channelDir);
    }
}
