// Stand-in for the crash SDK's native dump parser: reads the JSON lines that the native side leaves in a launch's
// files (none on the JVM).
package com.ralnevan.insight.nativecrash;

import com.ralnevan.insight.util.FileUtils;

import java.io.File;

import org.json.JSONArray;

public final class NativeDumpParser {
    private NativeDumpParser() {}

    public static JSONArray parse(File launchFile, File sessionFile) {
        JSONArray out = new JSONArray();
        for (File f : new File[]{launchFile, sessionFile}) {
            try {
                if (f != null && f.isFile()) out.put(FileUtils.readAllText(f));
            } catch (Throwable ignored) {
            }
        }
        return out;
    }
}
