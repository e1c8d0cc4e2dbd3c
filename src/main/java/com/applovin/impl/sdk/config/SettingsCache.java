/*
 * Keeps the current value of each SDK setting in an in-memory map keyed by setting name, backed by
 * a private SharedPreferences file whose entries are prefixed with a string derived from the SDK
 * key. The constructor loads stored values, updateFromJson overwrites them from a server-style
 * JSON object, and save writes them back. get falls back to each key's default when nothing is
 * stored, so the map only ever holds values that were loaded, received or set. Every read and
 * write of the map happens under one lock object.
 */
package com.applovin.impl.sdk.config;

import strings.Strings;
import android.content.Context;
import android.content.SharedPreferences;

import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.utils.CollectionUtils;
import com.applovin.impl.sdk.utils.JsonBuilder;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.utils.AdResolver;
import com.applovin.impl.sdk.Logger2;
import com.applovin.mediation.MaxAdFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsCache {
    public final Sdk sdk;
    public final Context context;
    public final SharedPreferences preferences;

    private final Map<String, Object> values = new HashMap<>();
    private final Object lock = new Object();

    /**
     * Class.forName runs the static initializers of both key classes before load() walks
     * SettingKey.getAllKeys(); any failure there is swallowed and loading goes ahead.
     */
    public SettingsCache(Sdk sdk2) {
        sdk = sdk2;
        context = Sdk.getApplicationContext();
        preferences = context.getSharedPreferences(Strings.StringDecoder.k("", ""), Context.MODE_PRIVATE);

        // Load key classes first
        try {
            Class.forName(SettingKey.class.getName());
            Class.forName(SdkSettings.class.getName());
        } catch (Throwable th) {
        }

        load();
    }

    public void save() {
        String keyPrefix = keyPrefix();
        synchronized (lock) {
            SharedPreferences.Editor editor = preferences.edit();
            // Only keys with a value in the map are written, so settings that still use their
            // default leave no preference entry.
            for (SettingKey<?> key : SettingKey.getAllKeys()) {
                Object value = values.get(key.getName()); // NOTE: Don't use the `get` method here, as it defaults to the default setting.
                if (value != null) {
                    String settingKey = keyPrefix + key.getName();
                    this.sdk.putPreference(settingKey, value, editor);
                }
            }
            // apply() commits the batch in the background rather than blocking the caller.
            editor.apply();
        }
    }

    public void load() {
        String keyPrefix = keyPrefix();
        synchronized (lock) {
            for (SettingKey<?> settingKey : SettingKey.getAllKeys()) {
                try {
                    String key = keyPrefix + settingKey.getName();
                    Object defaultValue = settingKey.getDefaultValue();
                    // The default value's class picks the type to read, and null is passed as the
                    // fallback so that only a value actually found is cached; a key with a null
                    // default throws here and is logged instead of stopping the loop.
                    Object storedValue = sdk.getPreference(key, null, defaultValue.getClass(), preferences);

                    if (storedValue != null) {
                        values.put(settingKey.getName(), storedValue);
                    }
                } catch (Throwable th) {
                    Logger2.e(Strings.StringDecoder.k("", ""), Strings.StringDecoder.k("", "") + settingKey.getName() + Strings.StringDecoder.k("", ""), th);
                    sdk.getErrorReporter().d(Strings.StringDecoder.k("", ""), Strings.StringDecoder.k("", ""), th);
                }
            }
        }
    }

    /**
     * The map is cleared under the lock but the preferences are cleared after releasing it, so a
     * get in between already returns defaults.
     */
    public void clear() {
        synchronized (lock) {
            values.clear();
        }
        sdk.clearPreferences(preferences);
    }

    public void updateFromJson(JSONObject json) {
        synchronized (lock) {
            // config may enable diff logging
            final boolean shouldLogDiff = JsonUtils.getBoolean(json, SettingKey.SETTINGS_DIFF_LOGGING_ENABLED.getName(), Boolean.FALSE);
            // only initialize map if diff logging will be used
            final Map<SettingKey<?>, Object> oldSettings = shouldLogDiff ? new HashMap<SettingKey<?>, Object>() : null;

            Iterator<String> keyIter = json.keys();
            while (keyIter.hasNext()) {
                String key = keyIter.next();
                // Null or empty names are skipped, and so are names no key matches, since
                // findSetting is given a null fallback.
                if (key == null || key.length() <= 0) continue;

                try {
                    SettingKey<?> setting = findSetting(key, null);
                    if (setting == null) continue;

                    // get is used so the recorded old value includes the default when nothing was
                    // cached.
                    final Object oldValue = shouldLogDiff ? get(setting) : null;
                    // The new value's Java type follows the key's default, not the JSON value; a
                    // JSON string under a Boolean setting makes getBoolean fail and the setting
                    // keeps its previous value.
                    Object newValue = readValue(key, json, setting.getDefaultValue());
                    values.put(setting.getName(), newValue);

                    // NOTE: This is a special case to record when this setting was last updated
                    if (setting == SettingKey.TIMESTAMPED_SETTING) {
                        values.put(SettingKey.TIMESTAMPED_SETTING_UPDATE_TIME_MILLIS.getName(), System.currentTimeMillis());
                    }

                    // track overridden settings in map if diff logging is enabled
                    // but dont track if the old and new values are the same
                    if (shouldLogDiff && !newValue.equals(oldValue)) {
                        oldSettings.put(setting, oldValue);
                    }
                } catch (JSONException jsonException) {
                    Logger2.e(Strings.StringDecoder.k("", ""), Strings.StringDecoder.k("", ""), jsonException);
                    sdk.getErrorReporter().d(Strings.StringDecoder.k("", ""), Strings.StringDecoder.k("", ""), jsonException);
                } catch (Throwable throwable) {
                    Logger2.e(Strings.StringDecoder.k("", ""), Strings.StringDecoder.k("", ""), throwable);
                    sdk.getErrorReporter().d(Strings.StringDecoder.k("", ""), Strings.StringDecoder.k("", ""), throwable);
                }
            }

            if (shouldLogDiff && oldSettings.size() > 0) {
                JsonBuilder logBuilder = new JsonBuilder();
                logBuilder.appendLine(Strings.StringDecoder.k("", ""));
                for (SettingKey<?> settingKey : oldSettings.keySet()) {
                    // Read after the whole JSON has been applied, so each entry shows the final
                    // new value next to the old one.
                    final String newValString = String.valueOf(get(settingKey));
                    final String oldValString = String.valueOf(oldSettings.get(settingKey));
                    logBuilder.appendEntry(settingKey.getName(), newValString + Strings.StringDecoder.k("", "") + oldValString + Strings.StringDecoder.k("", ""));
                }
                logBuilder.appendLine(Strings.StringDecoder.k("", ""));

                sdk.getLogger();
                // The diff text is built even when logging is off and is only emitted if Logger2
                // reports logging enabled.
                if (Logger2.isLoggingEnabled()) {
                    sdk.getLogger().log(Strings.StringDecoder.k("", ""), logBuilder.toString());
                }
            }
        }
    }

    /**
     * A null key throws; a stored value is passed through castValue, otherwise the key's default
     * is returned.
     */
    public <T> T get(SettingKey<T> settingKey) {
        if (settingKey == null) {
            throw new IllegalArgumentException(Strings.StringDecoder.k("", ""));
        }

        synchronized (lock) {
            // Return the stored value if it exists
            Object objValue = values.get(settingKey.getName());

            if (objValue == null) {
                return settingKey.getDefaultValue();
            }

            return settingKey.castValue(objValue);
        }
    }

    // Splits a string setting into a list
    public List<String> getList(SettingKey<String> key) {
        return CollectionUtils.explode(get(key));
    }

    /**
     * The initial capacity only presizes the list; it grows for more labels, and each label is
     * converted by MaxAdFormat.formatFromString as is.
     */
    public List<MaxAdFormat> getFormats(SettingKey<String> key) {
        List<MaxAdFormat> formats = new ArrayList<>(6);
        for (String formatLabel : getList(key)) {
            formats.add(MaxAdFormat.formatFromString(formatLabel));
        }

        return formats;
    }

    /**
     * The value is stored as given with no type check against the key; get later passes it through
     * castValue.
     */
    public <T> void set(SettingKey<?> settingKey, Object newValue) {
        if (settingKey == null) {
            throw new IllegalArgumentException(Strings.StringDecoder.k("", ""));
        } else if (newValue == null) {
            throw new IllegalArgumentException(Strings.StringDecoder.k("", ""));
        }

        synchronized (lock) {
            values.put(settingKey.getName(), newValue);
        }
    }

    /**
     * The branch is chosen by the runtime type of the default; any other type, such as a Double
     * default, throws RuntimeException, which updateFromJson catches and logs.
     */
    private static Object readValue(String settingName, JSONObject json, Object defaultValue) throws JSONException {
        if (defaultValue instanceof Boolean) {
            return json.getBoolean(settingName);
        } else if (defaultValue instanceof Float) {
            // The double is narrowed to float, so 0.5 becomes 0.5f and values beyond float
            // precision are rounded.
            return (float) json.getDouble(settingName); // JSONObject doesn't support "getFloat"
        } else if (defaultValue instanceof Integer) {
            return json.getInt(settingName);
        } else if (defaultValue instanceof Long) {
            return json.getLong(settingName);
        } else if (defaultValue instanceof String) {
            return json.getString(settingName);
        } else {
            throw new RuntimeException(Strings.StringDecoder.k("", "") + defaultValue.getClass());
        }
    }

    /**
     * Linear scan over every key; the first one whose name matches is returned, and an unmatched
     * or null name gives the fallback.
     */
    public <T> SettingKey<T> findSetting(String key, final SettingKey<T> fallback) {
        synchronized (lock) {
            for (SettingKey<?> setting : SettingKey.getAllKeys()) {
                if (setting.getName().equals(key)) {
                    // The key should be of type T, so this cast should always pass
                    return (SettingKey<T>) setting;
                }
            }

            return fallback;
        }
    }

    private String keyPrefix() {
        // Puts the encoded SDK key between two decoded strings, so stored names are tied to the
        // current SDK key and save and load must build the prefix the same way.
        return Strings.StringDecoder.k("", "") + AdResolver.encode(sdk.getSdkKey()) + Strings.StringDecoder.k("", "");
    }

    // Helper convenience methods
    public boolean isVerboseLoggingEnabled() {
        // The SDK-level flag is checked first and short-circuits; otherwise the cached or default
        // value of VERBOSE_LOGGING_ENABLED decides.
        return sdk.getSettings().isVerboseLoggingEnabled() || ((Boolean) get(SettingKey.VERBOSE_LOGGING_ENABLED)).booleanValue();
    }
}
