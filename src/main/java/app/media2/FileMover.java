/*
 * Moves a file on disk, first by renaming it and otherwise by copying it and then deleting the
 * source. After a copy-based move it removes the old path's entry from the media store. The
 * Application needed for the ContentResolver is fetched lazily through ApplicationProvider the
 * first time the media store is used.
 */
package app.media2;

import android.app.Application;
import android.content.ContentResolver;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

import kotlin.Lazy;

import kotlin.LazyKt;

import strings.StringDecoder;

public final class FileMover {

    public final Lazy appLazy = LazyKt.lazy(ApplicationProvider.INSTANCE);

    public boolean moveFile(String inputPath, String outputPath) {
        File sourceFile = new File(inputPath);
        File outputFile = new File(outputPath);

        // The move is refused when the source is missing or the target already exists, so an
        // existing file is never overwritten.
        if (!sourceFile.exists() || outputFile.exists()) {
            return false;
        }

        boolean moved = false;
        try {
            // Optimal case
            moved = sourceFile.renameTo(outputFile);
            if (!moved) {
                // Fallback mechanism
                moved = copyFile(sourceFile, outputFile);
                // The media store entry is removed only after the source is actually deleted, so a
                // path that is still on disk keeps its entry.
                if (moved && sourceFile.exists() && sourceFile.delete()) {
                    removeFromMediaStore(sourceFile.getAbsolutePath());
                }
            }
        } catch (Exception e) {
            // On any exception the method returns whatever value moved had reached by then.
            e.printStackTrace();
        }
        return moved;
    }

    // Remove the original file entry from media-store, by using original absolutePath
    public void removeFromMediaStore(String filePath) {
        try {
            String whereClause = StringDecoder.decode("", "");

            ContentResolver contentResolver = ((Application) this.appLazy.getValue()).getContentResolver();
            Uri filesUri = MediaStore.Files.getContentUri(StringDecoder.decode("", ""));
            String[] whereArgs = new String[]{filePath};
            contentResolver.delete(filesUri, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean copyFile(File srcFile, File outputFile) {
        // the source file
        FileInputStream in;

        // The input is opened on its own first, so a missing or unreadable source returns false
        // before the output file is created.
        try {
            in = new FileInputStream(srcFile);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // All four resources are closed in reverse order on exit, including the input stream that
        // is already open.
        try (in;
             FileOutputStream out = new FileOutputStream(outputFile);
             FileChannel inChannel = in.getChannel();
             FileChannel outChannel = out.getChannel()) {
            outChannel.transferFrom(inChannel, 0, inChannel.size());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }
}
