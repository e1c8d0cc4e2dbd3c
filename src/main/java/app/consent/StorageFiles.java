/*
 * Resolves three database files and three files in the app's OBB directory once, in the static
 * initializer, and provides a streaming copy between two files. Loading the class reads
 * AdRequestThrottle.application, so that must be set before first use. copyFile creates the
 * destination's parent directories, copies in 1 KB chunks, and prints and swallows any I/O error.
 */
package app.consent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import ad.appopen.AdRequestThrottle;
import strings.StringDecoder;

public final class StorageFiles {

    public static final File firstDatabase;
    public static final File firstObbFile;
    public static final File secondDatabase;
    public static final File secondObbFile;
    public static final File thirdDatabase;
    public static final File thirdObbFile;

    static {
        android.support.v4.media.AppendHelper.logDebug("", "", "", "", "", "");
        File obbDir = AdRequestThrottle.application.getApplicationContext().getObbDir();
        firstDatabase = AdRequestThrottle.application.getApplicationContext().getDatabasePath(StringDecoder.decode("", ""));
        firstObbFile = new File(obbDir, StringDecoder.decode("", ""));
        secondDatabase = AdRequestThrottle.application.getApplicationContext().getDatabasePath(StringDecoder.decode("", ""));
        secondObbFile = new File(obbDir, StringDecoder.decode("", ""));
        thirdDatabase = AdRequestThrottle.application.getApplicationContext().getDatabasePath(StringDecoder.decode("", ""));
        thirdObbFile = new File(obbDir, StringDecoder.decode("", ""));
    }

    public static void copyFile(File source, File destination) {
        File parentFile = destination.getParentFile();
        // A destination with no parent, such as new File("x"), makes the method return without
        // copying anything.
        if (parentFile == null) {
            return;
        }
        if (!parentFile.exists()) {
            // The mkdirs result is ignored. If the directories cannot be created, opening the
            // output stream throws and is caught below.
            parentFile.mkdirs();
        }
        try {
            FileInputStream inputStream = new FileInputStream(source);
            try {
                FileOutputStream outputStream = new FileOutputStream(destination);
                try {
                    byte[] buffer = new byte[1024];
                    int count;
                    while ((count = inputStream.read(buffer)) != -1) {
                        // Only count bytes are written, so the last chunk is not padded with stale
                        // buffer contents. read returns -1 at end of stream.
                        outputStream.write(buffer, 0, count);
                    }
                } catch (Throwable copyError) {
                    try {
                        outputStream.close();
                    } catch (Throwable closeError) {
                        // A close failure is attached as suppressed, so the original copy error is
                        // the one rethrown, just as try-with-resources would do.
                        copyError.addSuppressed(closeError);
                    }
                    throw copyError;
                }
                // The output is closed before the input, the reverse of the order they were
                // opened.
                outputStream.close();
            } catch (Throwable writeError) {
                try {
                    inputStream.close();
                } catch (Throwable closeError) {
                    writeError.addSuppressed(closeError);
                }
                throw writeError;
            }
            inputStream.close();
        } catch (Exception e) {
            // The error is only printed, so the caller cannot tell the copy failed, and the
            // destination may hold only part of the source.
            e.printStackTrace();
        }
    }

    public static final class SingletonHolder {

        public static final StorageFiles INSTANCE = new StorageFiles();
    }
}
