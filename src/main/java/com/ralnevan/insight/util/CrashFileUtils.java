/*
 * Produces on-disk diagnostic files for a crash report: a logcat dump in a data child directory
 * and, when native dumping is enabled, crash, status, maps and memory dumps in the log directory,
 * plus a capped text copy of another file. Each dump method builds its path and returns an
 * existing file untouched. Otherwise it creates the parent directories and an empty file, then
 * asks NativeImpl to write into it by absolute path. dumpLogcatState drives the sequence from
 * InsightCore configuration and swallows any Throwable, so a failed dump cannot disturb its
 * caller.
 */
package com.ralnevan.insight.util;

import androidx.annotation.NonNull;

import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.nativecrash.NativeImpl;
import com.ralnevan.insight.runtime.RuntimeInfo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class CrashFileUtils {
    @NonNull
    public static File createLogcatFile(String path, int maxLines, int level) {
        // Unlike the other dump methods, reuse here needs a non-empty file, so an empty file left
        // by a failed earlier dump is filled again rather than returned.
        File file = new File(AppFiles.getDataChild(InsightCore.getContext(), path), com.ralnevan.insight.util.Lookup.decode("", ""));
        if (file.exists() && file.length() > 0) {
            return file;
        }
        // The directories and the empty file are created first so the native side writes into an
        // existing path; a failed createNewFile is ignored and the native call still runs.
        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
        } catch (IOException ignored) {
        }
        // Both limits cross to native code as decimal strings, e.g. maxLines 500 and level 3
        // become "500" and "3".
        NativeImpl.dumpLogcat(file.getAbsolutePath(), String.valueOf(maxLines), String.valueOf(level));
        return file;
    }

    public static void dumpLogcatState() {
        try {
            int maxLines = InsightCore.getConfig().getLogcatDumpCount();
            int level = InsightCore.getConfig().getLogcatLevel();
            // The logcat dump runs whatever the native flag says; the other four dumps run only
            // when native dumping is enabled, in the order crash, status, maps, memory.
            createLogcatFile(InsightCore.getDirName(), maxLines, level);
            if (InsightCore.isNativeDumpEnabled()) {
                ensureCrashDumpFile();
                ensureStatusFile();
                ensureMapsFile();
                ensureMemoryFile();
            }
        } catch (Throwable ignored) {
        }
    }

    @NonNull
    public static File ensureCrashDumpFile() {
        // An existing file, even an empty one, is returned without calling the native dumper
        // again.
        File file = new File(AppFiles.getLogDir(InsightCore.getContext()), com.ralnevan.insight.util.Lookup.decode("", ""));
        if (file.exists()) {
            return file;
        }
        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
        } catch (IOException ignored) {
        }
        NativeImpl.dumpCrashInfo(file.getAbsolutePath());
        return file;
    }

    @NonNull
    public static File ensureMapsFile() {
        File file = new File(AppFiles.getLogDir(InsightCore.getContext()), com.ralnevan.insight.util.Lookup.decode("", ""));
        if (file.exists()) {
            return file;
        }
        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
        } catch (IOException ignored) {
        }
        NativeImpl.dumpMaps(file.getAbsolutePath());
        return file;
    }

    public static File ensureStatusFile() {
        File file = new File(AppFiles.getLogDir(InsightCore.getContext()), com.ralnevan.insight.util.Lookup.decode("", ""));
        if (file.exists()) {
            return file;
        }
        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
        } catch (IOException ignored) {
        }
        NativeImpl.dumpStatus(file.getAbsolutePath());
        return file;
    }

    public static File ensureMemoryFile() {
        File file = new File(AppFiles.getLogDir(InsightCore.getContext()), com.ralnevan.insight.util.Lookup.decode("", ""));
        if (file.exists()) {
            return file;
        }
        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
        } catch (IOException ignored) {
        }
        NativeImpl.dumpMemory(file.getAbsolutePath());
        return file;
    }

    // Copies lines until about 1 MiB of text has been written.
    public static File copyLogcatTail() {
        // The same src File is returned whether or not anything was copied: when it already
        // exists, when RuntimeInfo is disabled, or when the raw file is missing. Callers must
        // check it themselves.
        File src = new File(AppFiles.getLogDir(InsightCore.getContext()), com.ralnevan.insight.util.Lookup.decode("", ""));
        if (src.exists()) {
            return src;
        }
        if (!RuntimeInfo.isEnabled()) {
            return src;
        }
        File raw = new File(com.ralnevan.insight.util.Lookup.decode("", ""));
        if (!raw.exists()) {
            return src;
        }
        BufferedReader reader = null;
        BufferedWriter writer = null;
        try {
            src.getParentFile().mkdirs();
            reader = new BufferedReader(new FileReader(raw));
            writer = new BufferedWriter(new FileWriter(src));
            // The counter adds line.length(), counting characters without the newline, and the
            // check runs after the line is written. For example, 1,048,000 counted plus a
            // 1,000-character line gives 1,049,000, and the loop breaks only after that line is in
            // the file.
            int bytesCopied = 0;
            String line;
            while ((line = reader.readLine()) != null) {
                writer.write(line);
                writer.write('\n');
                bytesCopied += line.length();
                if (bytesCopied >= 1024 * 1024) {
                    break;
                }
            }
        } catch (IOException ignored) {
        } finally {
            // Both streams are closed on every path. An IOException mid-copy leaves a partial
            // file, and later calls return it as is because src then exists.
            IoUtils.closeQuietly(reader);
            IoUtils.closeQuietly(writer);
        }
        return src;
    }
}
