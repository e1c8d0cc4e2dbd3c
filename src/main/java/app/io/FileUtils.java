/*
 * Holds a charset resolved once at class load and a helper that empties a directory depth first.
 * The helper keeps the directory itself and stops at the first child that cannot be listed or
 * deleted.
 */
package app.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import strings.StringDecoder;

public final class FileUtils {

    public static final Charset CHARSET;

    static {
        CHARSET = Charset.forName(StringDecoder.decode("", ""));

        Charset.forName(StringDecoder.decode("", ""));
    }

    public static void deleteRecursively(final File target) throws IOException {
        // listFiles returns null when the target is not a directory or cannot be read; that case
        // is reported as an IOException rather than treated as empty.
        final File[] files = target.listFiles();
        if (files == null) {
            throw new IOException(StringDecoder.decode("", "") + target);
        }
        for (final File file : files) {
            if (file.isDirectory()) {
                deleteRecursively(file);
            }
            if (!file.delete()) {
                throw new IOException(StringDecoder.decode("", "") + file);
            }
        }
    }
}
