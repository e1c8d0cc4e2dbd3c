package com.bytedance.sdk.openadsdk.multipro.data;

import strings.Strings;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.component.CachedPreferences;
import com.bytedance.sdk.component.ipc.provider.RemoteProvider;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdSdkConfig;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.multipro.MultiProcessConstants;
import com.bytedance.sdk.openadsdk.multipro.MultiProcessUtils;
import com.bytedance.sdk.openadsdk.multipro.provider.ProviderProxy;

import java.util.HashSet;

import static strings.Strings.decode;

/**
 * Shared preferences implementation that supports multi-process data sharing.
 * Uses a ContentProvider when multi-process mode is enabled, local preferences otherwise.
 * 支持多进程数据访问的SharedPreferences实现类
 */
public class MultiProcessPrefs {

    /**
     * Special keys that should be stored in a dedicated shared preferences file.
     */
    public static HashSet<String> specialKeys = new HashSet<String>() {{
        add(decode("", ""));
        add(decode("", ""));
        add(decode("", ""));
        add(decode("", ""));
        add(decode("", ""));
        add(decode("", ""));
        add(decode("", ""));
        add(decode("", ""));
        add(decode("", ""));
        add(decode("", ""));
        add(decode("", ""));
        add(decode("", ""));
        add(decode("", ""));
    }};

    /**
     * Checks if the application context is available.
     * 检查上下文是否可用
     *
     * @return true if context is available, false otherwise
     */
    public static boolean isContextAvailable() {
        if (getContext() == null) {
            Logger2.d(decode(
                    "",
                    ""));
            return false;
        }
        return true;
    }

    /**
     * Gets an instance of the remote service provider.
     * 获取远程服务提供者实例
     *
     * @return RemoteProvider instance or null if unavailable
     */
    private static RemoteProvider getRemoteClient() {
        try {
            if (!isContextAvailable()) {
                return null;
            }
            return ProviderProxy.getRemoteService(getContext());
        } catch (Throwable e) {
            // Ignore exceptions
        }
        return null;
    }

    /**
     * Stores a boolean value in multi-process safe shared preferences.
     * 多进程安全地存储boolean值
     *
     * @param name  The preference file name
     * @param key   The preference key
     * @param value The boolean value to store
     */
    public static synchronized void putBoolean(String name, String key, Boolean value) {
        if (!isContextAvailable()) {
            return;
        }
        try {
            if (!MultiProcessUtils.isMultiProcessEnabled()) {
                // Single-process mode - store locally
                PrefsStore.putValue(getContext(), name, key, value);
                return;
            }
            // Multi-process mode - store via ContentProvider
            RemoteProvider remoteClient = getRemoteClient();
            if (remoteClient == null) {
                return;
            }
            Uri uri = Uri.parse(getUriBase() + decode(
                    "",
                    ""
            ) + decode(
                    "",
                    ""
            ) + key + pathSuffix(name));
            ContentValues contentValues = new ContentValues();
            contentValues.put(decode("", ""), value);
            remoteClient.update(uri, contentValues, null, null);
        } catch (Throwable e) {
            // Ignore exceptions
        }
    }

    private static String pathSuffix(String name) {
        return TextUtils.isEmpty(name) ? "" : android.support.v4.media.PrefixSuffixHelper.buildWithPrefix("", "", new StringBuilder(), name);
    }

    /**
     * Retrieves a string value from multi-process safe shared preference.
     * 多进程安全地获取String值
     *
     * @param name         The preference file name
     * @param key          The preference key
     * @param defaultValue Default value to return if key doesn't exist
     * @return The string value or default value if key doesn't exist or error occurs
     */
    public static String getString(String name, String key, String defaultValue) {
        if (!isContextAvailable()) {
            return defaultValue;
        }
        try {
            if (!MultiProcessUtils.isMultiProcessEnabled()) {
                // Single-process mode - read locally
                return readString(getContext(), name, key, defaultValue);
            }
            // Multi-process mode - read via ContentProvider
            RemoteProvider remoteClient = getRemoteClient();
            if (remoteClient == null) {
                return defaultValue;
            }
            Uri uri = Uri.parse(getUriBase() + decode("", "")
                    + decode("", "") + key + pathSuffix(name));
            String result = remoteClient.getType(uri);
            if (result == null || result.equals(decode("", ""))) {
                return defaultValue;
            }
            return result;
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    /**
     * Stores a string value in multi-process safe shared preferences.
     * 多进程安全地存储String值
     *
     * @param name  The preference file name
     * @param key   The preference key
     * @param value The string value to store
     */
    public static synchronized void putString(String name, String key, String value) {
        if (!isContextAvailable()) {
            return;
        }
        try {
            if (!MultiProcessUtils.isMultiProcessEnabled()) {
                // Single-process mode - store locally
                PrefsStore.putValue(getContext(), name, key, value);
                return;
            }
            // Multi-process mode - store via ContentProvider
            RemoteProvider remoteClient = getRemoteClient();
            if (remoteClient == null) {
                return;
            }
            Uri uri = Uri.parse(getUriBase() + decode("", "")
                    + decode("", "") + key + pathSuffix(name));
            ContentValues contentValues = new ContentValues();
            contentValues.put(decode("", ""), value);
            remoteClient.update(uri, contentValues, null, null);
        } catch (Throwable e) {
            // Ignore exceptions
        }
    }

    /**
     * Removes a value from multi-process safe shared preferences.
     * 多进程安全地移除值
     *
     * @param name The preference file name
     * @param key  The preference key to remove
     */
    public static void removeValue(String name, String key) {
        if (!isContextAvailable()) {
            return;
        }
        try {
            if (!MultiProcessUtils.isMultiProcessEnabled()) {
                // Single-process mode - remove locally
                PrefsStore.removeValue(getContext(), name, key);
                return;
            }
            // Multi-process mode - remove via ContentProvider
            RemoteProvider remoteClient = getRemoteClient();
            if (remoteClient == null) {
                return;
            }
            Uri uri = Uri.parse(getUriBase() + decode("", "")
                    + decode("", "") + key + pathSuffix(name));
            remoteClient.delete(uri, null, null);
        } catch (Throwable e) {
            // Ignore exceptions
        }
    }

    /**
     * Stores an integer value in multi-process safe shared preferences.
     * 多进程安全地存储int值
     *
     * @param name  The preference file name
     * @param key   The preference key
     * @param value The integer value to store
     */
    public static synchronized void putInteger(String name, String key, Integer value) {
        if (!isContextAvailable()) {
            return;
        }
        try {
            if (!MultiProcessUtils.isMultiProcessEnabled()) {
                // Single-process mode - store locally
                PrefsStore.putValue(getContext(), name, key, value);
                return;
            }
            // Multi-process mode - store via ContentProvider
            RemoteProvider remoteClient = getRemoteClient();
            if (remoteClient == null) {
                return;
            }
            Uri uri = Uri.parse(getUriBase() + decode("", "")
                    + decode("", "") + key + pathSuffix(name));
            ContentValues contentValues = new ContentValues();
            contentValues.put(decode("", ""), value);
            remoteClient.update(uri, contentValues, null, null);
        } catch (Throwable e) {
            // Ignore exceptions
        }
    }

    /**
     * Stores a long value in multi-process safe shared preferences.
     * 多进程安全地存储long值
     *
     * @param name  The preference file name
     * @param key   The preference key
     * @param value The long value to store
     */
    public static synchronized void putLong(String name, String key, Long value) {
        if (!isContextAvailable()) {
            return;
        }
        try {
            if (!MultiProcessUtils.isMultiProcessEnabled()) {
                // Single-process mode - store locally
                PrefsStore.putValue(getContext(), name, key, value);
                return;
            }
            // Multi-process mode - store via ContentProvider
            RemoteProvider remoteClient = getRemoteClient();
            if (remoteClient == null) {
                return;
            }
            Uri uri = Uri.parse(getUriBase() + decode("", "")
                    + decode("", "") + key + pathSuffix(name));
            ContentValues contentValues = new ContentValues();
            contentValues.put(decode("", ""), value);
            remoteClient.update(uri, contentValues, null, null);
        } catch (Throwable e) {
            // Ignore exceptions
        }
    }

    /**
     * Stores a float value in multi-process safe shared preferences.
     * 多进程安全地存储float值
     *
     * @param name  The preference file name
     * @param key   The preference key
     * @param value The float value to store
     */
    public static synchronized void putFloat(String name, String key, Float value) {
        if (!isContextAvailable()) {
            return;
        }
        try {
            if (!MultiProcessUtils.isMultiProcessEnabled()) {
                // Single-process mode - store locally
                PrefsStore.putValue(getContext(), name, key, value);
                return;
            }
            // Multi-process mode - store via ContentProvider
            RemoteProvider remoteClient = getRemoteClient();
            if (remoteClient == null) {
                return;
            }
            Uri uri = Uri.parse(getUriBase() + decode("", "")
                    + decode("", "") + key + pathSuffix(name));
            ContentValues contentValues = new ContentValues();
            contentValues.put(decode("", ""), value);
            remoteClient.update(uri, contentValues, null, null);
        } catch (Throwable e) {
            // Ignore exceptions
        }
    }

    /**
     * Reads a string value locally from shared preferences.
     * 本地读取String值
     *
     * @param context      The application context
     * @param name         The preference file name
     * @param key          The preference key
     * @param defaultValue Default value to return if key doesn't exist
     */
    public static String readString(Context context, String name, String key, String defaultValue) {
        String targetName = resolveStore(name, key);
        if (AdSdkConfig.useCachedPreferences(targetName)) {
            return CachedPreferences.getInstance(context, targetName).getString(key, defaultValue);
        }
        SharedPreferences prefs = PrefsStore.getPreferences(context, targetName);
        if (prefs == null) {
            return defaultValue;
        }
        return prefs.getString(key, defaultValue);
    }

    public static String resolveStore(String requestedStore, String key) {
        return specialKeys.contains(key) ? decode("", "") : requestedStore;
    }

    public static int getInt(String name, String key, int defaultValue) {
        if (!isContextAvailable()) {
            return defaultValue;
        }
        try {
            if (!MultiProcessUtils.isMultiProcessEnabled()) {
                // Single-process mode - read locally
                return readInt(getContext(), name, key, defaultValue);
            }
            // Multi-process mode - read via ContentProvider
            RemoteProvider remoteClient = getRemoteClient();
            if (remoteClient == null) {
                return defaultValue;
            }
            Uri contentUri = Uri.parse(getUriBase() + decode("", "")
                    + decode("", "") + key + pathSuffix(name));
            String result = remoteClient.getType(contentUri);
            if (result == null || result.equals(decode("", ""))) {
                return defaultValue;
            }
            return Integer.parseInt(result);
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    public static int readInt(Context context, String name, String key, int defaultValue) {
        String targetName = resolveStore(name, key);
        if (AdSdkConfig.useCachedPreferences(targetName)) {
            return CachedPreferences.getInstance(context, targetName).getInt(key, defaultValue);
        }
        SharedPreferences prefs = PrefsStore.getPreferences(context, targetName);
        if (prefs == null) {
            return defaultValue;
        }
        return prefs.getInt(key, defaultValue);
    }

    public static float readFloat(Context context, String name, String key, float defaultValue) {
        String targetName = resolveStore(name, key);
        if (AdSdkConfig.useCachedPreferences(targetName)) {
            return CachedPreferences.getInstance(context, targetName).getFloat(key, defaultValue);
        }
        SharedPreferences prefs = PrefsStore.getPreferences(context, targetName);
        if (prefs == null) {
            return defaultValue;
        }
        return prefs.getFloat(key, defaultValue);
    }

    public static boolean getBoolean(String name, String key, boolean defaultValue) {
        if (!isContextAvailable()) {
            return defaultValue;
        }
        try {
            if (!MultiProcessUtils.isMultiProcessEnabled()) {
                // Single-process mode - read locally
                return readBoolean(getContext(), name, key, defaultValue);
            }
            // Multi-process mode - read via ContentProvider
            RemoteProvider remoteClient = getRemoteClient();
            if (remoteClient == null) {
                return defaultValue;
            }
            Uri contentUri = Uri.parse(getUriBase() + decode("", "")
                    + decode("", "") + key + pathSuffix(name));
            String result = remoteClient.getType(contentUri);
            if (result == null || result.equals(decode("", ""))) {
                return defaultValue;
            }
            return Boolean.parseBoolean(result);
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    public static boolean readBoolean(Context context, String name, String key, boolean defaultValue) {
        String targetName = resolveStore(name, key);
        if (AdSdkConfig.useCachedPreferences(targetName)) {
            return CachedPreferences.getInstance(context, targetName).getBoolean(key, defaultValue);
        }
        SharedPreferences prefs = PrefsStore.getPreferences(context, targetName);
        if (prefs == null) {
            return defaultValue;
        }
        return prefs.getBoolean(key, defaultValue);
    }

    public static long getLong(String name, String key, long defaultValue) {
        if (!isContextAvailable()) {
            return defaultValue;
        }
        try {
            if (!MultiProcessUtils.isMultiProcessEnabled()) {
                // Single-process mode - read locally
                return readLong(getContext(), name, key, defaultValue);
            }
            // Multi-process mode - read via ContentProvider
            RemoteProvider remoteClient = getRemoteClient();
            if (remoteClient == null) {
                return defaultValue;
            }
            Uri contentUri = Uri.parse(getUriBase() + decode("", "")
                    + decode("", "") + key + pathSuffix(name));
            String result = remoteClient.getType(contentUri);
            if (result == null || result.equals(decode("", ""))) {
                return defaultValue;
            }
            return Long.parseLong(result);
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    public static void clearValues(String name) {
        if (!isContextAvailable()) {
            return;
        }
        try {
            if (!MultiProcessUtils.isMultiProcessEnabled()) {
                PrefsStore.clearPrefs(getContext(), name);
                return;
            }
            RemoteProvider remoteClient = getRemoteClient();
            if (remoteClient == null) {
                return;
            }
            Uri contentUri = Uri.parse(getUriBase() + decode("", "") + pathSuffix(name));
            remoteClient.delete(contentUri, null, null);
        } catch (Throwable e) {
            // Ignore exceptions
        }
    }

    public static long readLong(Context context, String name, String key, long defaultValue) {
        String targetName = resolveStore(name, key);
        if (AdSdkConfig.useCachedPreferences(targetName)) {
            return CachedPreferences.getInstance(context, targetName).getLong(key, defaultValue);
        }
        SharedPreferences prefs = PrefsStore.getPreferences(context, targetName);
        if (prefs == null) {
            return defaultValue;
        }
        return prefs.getLong(key, defaultValue);
    }

    /**
     * 获取App Context
     *
     * @return Context
     */
    private static Context getContext() {
        return AppContext.get();
    }

    private static String getUriBase() {
        return MultiProcessConstants.URI_PREFIX + decode("", "")
                + decode("", "") + decode("", "");
    }

}
