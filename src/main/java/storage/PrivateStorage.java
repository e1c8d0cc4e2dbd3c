package storage;

import android.os.Environment;

import ad.appopen.AdRequestThrottle;

import java.io.File;

// Where the vault keeps its files (inside the app's own storage) and where files moved out go.
public final class PrivateStorage {

    public static String getPrivateDir() {
        return new File(AdRequestThrottle.application.getFilesDir(), "private").getAbsolutePath();
    }

    public static String getPublicDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    // Removes the folders that the moves left empty
    public static void cleanDirectory(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                cleanDirectory(child);
                String[] left = child.list();
                if (left == null || left.length == 0) {
                    child.delete();
                }
            }
        }
    }
}
