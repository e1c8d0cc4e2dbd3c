// Stand-in for the crash SDK's public entry: whether a crash happened in this run and whether upload is stopped.
package com.ralnevan.insight;

public final class Npth {
    private static volatile boolean stopUpload;
    private static volatile boolean hasCrash;

    private Npth() {}

    public static boolean hasCrash() {
        return hasCrash;
    }

    public static boolean hasCrashWhenJavaCrash() {
        return hasCrash;
    }

    public static boolean isStopUpload() {
        return stopUpload;
    }

    public static void stopUpload() {
        stopUpload = true;
    }
}
