/*
 * Empties a fixed folder under the app's files directory, deleting every entry in it. The name of
 * each entry is split on a fixed separator, and names whose first part is "0" are passed to
 * handleFile before deletion.
 */
package com.ralnevan.insight.io;

import com.ralnevan.insight.ErrorReporter;
import com.ralnevan.insight.InsightCore;
import strings.Strings;

import java.io.File;

public class StaleFileCleaner {

    public static void cleanStaleFiles() {
        File dir = new File(InsightCore.getContext().getFilesDir(), Strings.decode("", ""));
        if (!dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read.
        if (files == null) return;
        for (File f : files) {
            try {
                // split takes a regular expression; a name made only of separators gives an empty
                // array, and split[0] then throws into the catch below.
                String[] split = f.getName().split(Strings.decode("", ""));
                if (split[0].equals(String.valueOf(0))) {
                    handleFile(split);
                }
                // Each file is deleted whether or not it was handled.
                f.delete();
            } catch (Throwable e) {
                ErrorReporter.getInstance().reportError(Strings.decode("",""), e);
                // After an error is reported, deletion is still tried, so a bad entry is not left
                // for the next run.
                try {
                    f.delete();
                } catch (Throwable ex) {
                }
            }
        }
    }

    private static void handleFile(String... split) {

    }
}
