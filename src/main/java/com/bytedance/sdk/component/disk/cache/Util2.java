/*
 * Shared helpers for the disk cache: two charsets looked up by name when the class loads, with
 * PRIMARY_CHARSET being the one LineReader requires, plus a recursive directory-emptying routine.
 */
package com.bytedance.sdk.component.disk.cache;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import strings.Strings;

final class Util2 {
    public static final Charset PRIMARY_CHARSET = Charset.forName(Strings.decode("", ""));
    public static final Charset SECONDARY_CHARSET = Charset.forName(Strings.decode("", ""));

    public static void deleteContents(File dir) throws IOException {
        // listFiles returns null when dir is not a directory or cannot be read.
        File[] files = dir.listFiles();
        if (files == null) {
            throw new IOException(Strings.decode("", "") + dir);
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // A subdirectory is emptied first because delete fails on a non-empty directory.
                // The first failure throws and leaves the remaining files in place.
                deleteContents(file);
            }
            if (!file.delete()) {
                throw new IOException(Strings.decode("", "") + file);
            }
        }
    }
}
