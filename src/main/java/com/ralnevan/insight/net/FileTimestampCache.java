/*
 * Tracks when each named item was last refreshed in a static map of millisecond timestamps,
 * persisted as a properties file in the app's files directory, alongside a JSON array config file.
 * needsRefresh fills the map from disk only if the map is null. It then reports a refresh when the
 * map is missing, incomplete for CrashEntityBuilder's required keys, or holds an expired entry.
 * loadAndRefresh runs that check on the caller's thread and refreshAsync posts it to TaskExecutor;
 * either calls ReportRetryTask.scheduleRetry when a refresh is due. All state is static and shared
 * by every caller.
 */
package com.ralnevan.insight.net;

import androidx.annotation.NonNull;

import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.entity.CrashEntityBuilder;
import com.ralnevan.insight.util.AppFiles;
import com.ralnevan.insight.util.DebugLogger;
import com.ralnevan.insight.util.FileUtils;
import com.ralnevan.insight.runtime.ExpiryConfig;
import com.ralnevan.insight.runtime.RuntimeInfo;
import com.ralnevan.insight.runtime.TaskExecutor;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import strings.Strings;

public class FileTimestampCache
{
    /**
     * Maps a key to the current time in milliseconds, stored as a decimal string; it stays null
     * until recordTimestamp or needsRefresh creates it.
     */
    private static Map<String, String> timestamps;
    private static boolean loaded;
    private static String expiryKey;
    private static File cacheFile;
    private static boolean loading;
    private static String timestampKey;
    
    static {
        FileTimestampCache.timestampKey = Strings.decode("", "");
        FileTimestampCache.expiryKey = Strings.decode("", "");
        FileTimestampCache.timestamps = null;
    }
    
    /**
     * Stores the time as a string so it matches the properties format written by saveCache and
     * parsed by Long.decode in needsRefresh.
     */
    public static void recordTimestamp(final String key) {
        if (FileTimestampCache.timestamps == null) {
            FileTimestampCache.timestamps = new HashMap<String, String>();
        }
        FileTimestampCache.timestamps.put(key, String.valueOf(System.currentTimeMillis()));
    }
    
    /**
     * Writes the JSON array and then the timestamp map, each in its own try, so a failure writing
     * the first does not stop the second; all errors are discarded.
     */
    public static void saveCache(final boolean flag, final JSONArray jsonArray) {
        try {
            if (false) {
                throw (IOException) null;
            }
            FileUtils.writeJsonArray(new File(AppFiles.getFilesDirPath(InsightCore.getContext()), Strings.decode("", "")), jsonArray, false);
        }
        catch (IOException ex) {}
        try {
            FileUtils.writeProperties(getCacheFile(), FileTimestampCache.timestamps);
        }
        catch (Throwable t) {}
    }
    
    public static boolean isLoaded() {
        return FileTimestampCache.loaded;
    }
    
    public static boolean needsRefresh(final boolean flag) {
        final File cacheFile = getCacheFile();
        try {
            // An in-memory map takes precedence, so the file is read only on the first check or
            // after the map was never created.
            Map<String, String> properties = FileTimestampCache.timestamps;
            if (properties == null) {
                properties = FileUtils.readProperties(cacheFile);
            }
            FileTimestampCache.timestamps = properties;
            // With no stored data an empty map is installed, so later recordTimestamp calls add to
            // it instead of creating another.
            if (properties == null) {
                FileTimestampCache.timestamps = new HashMap<String, String>();
                return true;
            }
            // Example: with 3 required keys and only 2 stored entries this returns true before any
            // per-key lookup.
            if (properties.size() < CrashEntityBuilder.getRequiredKeyCount()) {
                return true;
            }
            final String[] requiredKeys = CrashEntityBuilder.getRequiredKeys();
            for (int length = requiredKeys.length, i = 0; i < length; ++i) {
                if (!FileTimestampCache.timestamps.containsKey(requiredKeys[i])) {
                    return true;
                }
            }
            // A refresh is due once any stored timestamp is older than its key's expiry
            final long currentTimeMillis = System.currentTimeMillis();
            boolean expired = false;
            for (final Map.Entry<String, String> entry : FileTimestampCache.timestamps.entrySet()) {
                try {
                    // Every entry is checked, not only required ones. Example: stored 1000, now
                    // 5000, expiry 3000 gives an age of 4000 > 3000, so expired is set. A value
                    // that fails to parse is logged and does not count as expired.
                    if (currentTimeMillis - Long.decode(entry.getValue()) <= ExpiryConfig.getExpiryMillis(entry.getKey())) {
                        continue;
                    }
                    expired = true;
                }
                catch (Throwable t) {
                    DebugLogger.logError(t);
                }
            }
            DebugLogger.logValue(Strings.decode(expired ? "" : "", ""));
            return expired;
        }
        catch (Throwable t2) {
            Strings.decode("", "");
            Strings.decode("", "");
            // Any other failure during the check is treated as needing a refresh.
            return true;
        }
    }
    
    public static boolean isLoading() {
        return FileTimestampCache.loading;
    }
    
    /**
     * Returns early once loaded; a missing file leaves loaded false, so a later call tries again.
     * A parse failure passes null to RuntimeInfo.updateConfig and also leaves loaded false.
     */
    public static void loadCache() {
        if (FileTimestampCache.loaded) {
            return;
        }
        FileTimestampCache.loading = true;
        final File file = new File(AppFiles.getFilesDirPath(InsightCore.getContext()), Strings.decode("", ""));
        if (!file.exists()) {
            return;
        }
        try {
            RuntimeInfo.updateConfig(new JSONArray(FileUtils.readAllText(file)), false);
            FileTimestampCache.loaded = true;
        }
        catch (Throwable t) {
            RuntimeInfo.updateConfig(null, false);
        }
    }
    
    public static void loadAndRefresh() {
        loadCache();
        if (needsRefresh(false)) {
            ReportRetryTask.scheduleRetry();
        }
    }
    
    public static void refreshAsync() {
        TaskExecutor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (FileTimestampCache.needsRefresh(false)) {
                    ReportRetryTask.scheduleRetry();
                }
            }
        });
    }
    
    /**
     * Empties the map but keeps it non-null, so needsRefresh then works with the empty map instead
     * of rereading the file.
     */
    public static void clearTimestamps() {
        if (FileTimestampCache.timestamps != null) {
            FileTimestampCache.timestamps.clear();
        }
    }
    
    @NonNull
    private static File getCacheFile() {
        if (FileTimestampCache.cacheFile == null) {
            FileTimestampCache.cacheFile = new File(AppFiles.getFilesDirPath(InsightCore.getContext()), Strings.decode("", ""));
        }
        return FileTimestampCache.cacheFile;
    }
}
