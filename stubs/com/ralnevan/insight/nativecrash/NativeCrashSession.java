// Stand-in for the crash SDK's native crash session (a native crash's dump directory). The native side is not
// loadable on the JVM, so no session is ever complete and each one found is deleted.
package com.ralnevan.insight.nativecrash;

import android.content.Context;

import com.ralnevan.insight.util.FileUtils;

import java.io.File;

import org.json.JSONObject;

public class NativeCrashSession {
    private File dir;

    public NativeCrashSession(Context context) {}

    public static boolean isStarted() {
        return false;
    }

    public static int getLastState() {
        return 0;
    }

    public void load(File dir) {
        this.dir = dir;
    }

    public JSONObject readCachedJson() {
        return null;
    }

    public void logDebugInfo() {}

    public boolean isValid() {
        return dir != null && dir.isDirectory();
    }

    public boolean isComplete() {
        return false;
    }

    public boolean isIgnored() {
        return false;
    }

    public void prepare() {}

    public JSONObject buildJson() {
        return new JSONObject();
    }

    public boolean delete() {
        return dir != null && FileUtils.deleteRecursively(dir);
    }

    public void markDeleted() {}
}
