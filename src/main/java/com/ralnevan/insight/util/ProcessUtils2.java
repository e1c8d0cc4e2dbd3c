package com.ralnevan.insight.util;

import strings.StringDecoder;

import java.io.File;

public final class ProcessUtils2 {

    // Counts the entries of a directory built from the current pid; -1 if it cannot be listed.
    public static int countPidFiles() {
        int pid = android.os.Process.myPid();
        int fileCount = -1;
        try {
            fileCount = new File(
                    StringDecoder.decode("", "")
                    + pid
                    + StringDecoder.decode("", ""))
                    .listFiles()
                    .length;
        } catch (Throwable ignore) {
        }
        return fileCount;
    }
}
