// Stand-in for the crash SDK's runtime switches and server config: enabled, with the config the upload server
// last sent (none until one is applied).
package com.ralnevan.insight.runtime;

import android.content.pm.PackageManager;

import com.ralnevan.insight.InsightCore;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;

public final class RuntimeInfo {
    private static volatile JSONArray config;
    private static final Set<String> readyIds = new HashSet<>();

    private RuntimeInfo() {}

    public static boolean isEnabled() {
        return InsightCore.getContext() != null;
    }

    public static boolean isInitialized() {
        return InsightCore.getContext() != null;
    }

    public static boolean isUploadEnabled() {
        return true;
    }

    public static boolean isCollecting() {
        return true;
    }

    public static boolean isMultiProcessEnabled() {
        return false;
    }

    public static int getStatus() {
        return config == null ? 0 : 1;
    }

    public static int getState() {
        return getStatus();
    }

    public static int getConfigState() {
        return getStatus();
    }

    public static boolean isConfigLoaded() {
        return config != null;
    }

    public static synchronized boolean isConfigReady(Object id) {
        return readyIds.contains(id);
    }

    public static boolean isSessionEnabled(Object id, String sessionId) {
        return true;
    }

    public static synchronized void applyConfig(JSONArray ids, boolean fromServer) {
        for (int i = 0; ids != null && i < ids.length(); i++) {
            readyIds.add(ids.optString(i));
        }
    }

    public static void updateConfig(JSONArray value, boolean fromServer) {
        config = value;
    }

    public static JSONArray getAnrIgnoreConfig() {
        return null;
    }

    /** 1 when all the permissions are granted, else 0. */
    public static int checkPermissions(String[] permissions) {
        for (String p : permissions) {
            if (InsightCore.getContext().checkCallingOrSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                return 0;
            }
        }
        return 1;
    }
}
