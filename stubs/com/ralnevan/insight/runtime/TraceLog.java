// Stand-in for the crash SDK's trace log: a line per event in a file of the crash directory, one file a day.
package com.ralnevan.insight.runtime;

import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.util.AppFiles;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Map;

public final class TraceLog {
    private TraceLog() {}

    /** A process's trace file. */
    public static class TraceEntry {
        public String fileName;

        public TraceEntry(String fileName) {
            this.fileName = fileName;
        }
    }

    public static File getTraceFile(long time) {
        return AppFiles.getDataChild(InsightCore.getContext(), "trace_" + (time / 86400000L) + ".log");
    }

    /** The trace files of the other processes; this stand-in keeps one process's. */
    public static Map<String, TraceEntry> getTraceEntries(long time, String kind) {
        return new HashMap<>();
    }

    public static synchronized void log(String event, String value) {
        if (InsightCore.getContext() == null) return;
        File file = getTraceFile(System.currentTimeMillis());
        file.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(file, true)) {
            out.write(System.currentTimeMillis() + " " + event + " " + value + "\n");
        } catch (Throwable ignored) {
        }
    }
}
