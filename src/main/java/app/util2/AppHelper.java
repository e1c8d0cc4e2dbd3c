/*
 * Static helpers for settings, remote configuration and event logging. Static fields hold the
 * application, its process name, a readiness callback and an initialised flag. setConsent triggers
 * a remote config fetch and then the readiness callback, while the read methods return string or
 * long values with fallbacks.
 */
package app.util2;

import android.app.Application;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function5;

import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ads.config.RemoteConfigManager;

import tracking.EventType;


import prefs.PrefValue;

import strings.EventParams;
import strings.Settings2;
import strings.StringDecoder;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.Unit;
import kotlin.text.StringsKt;

public final class AppHelper {
    
    public static Application application;
    public static String processName;
    public static Function0<Unit> onReady;
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    
    public static void setConsent(boolean consent) {
        RemoteConfigManager.instance.fetchRemoteConfig(consent);
        // onReady is optional, and nothing runs if it was never set.
        if (onReady != null) onReady.invoke();
    }


    /**
     * Reads a stored string under key and falls back to defaultValue when the stored value is
     * blank. Once the settings are loaded, that fallback first goes through a text replacement.
     */
    public static String getStringOrDefault(String key, String defaultValue) {
        Settings2 settings = Settings2.instance;
        PrefValue<String> config = new PrefValue<>(key, "");
        String value;

        // Both branches read the same preference and differ only in whether the fallback is
        // rewritten.
        if (settings.loaded) {
            value = (String) config.get();

            if (StringsKt.isBlank(value))
                value = StringsKt.replace(
                        defaultValue,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        false
                );
        } else {
            var res = (String) config.get();

            if (StringsKt.isBlank(res))
                value = defaultValue;
            else value = res;
        }

        return value;
    }

    public static long readLong(String key) {
        long remoteLong = 0L;

        try {
            // Any exception from Firebase Remote Config is swallowed, so a failed read returns 0.
            remoteLong = FirebaseRemoteConfig.getInstance().getLong(key);
        } catch (Exception ignored) {}

        return remoteLong;
    }

    public static String readString(String key) {
        return RemoteConfigManager.instance.getString(key);
    }
    
    /**
     * Each set bit in mask drops one optional argument: 4 clears values, 8 clears extras and 16
     * clears params, before all are forwarded to the transform function in the default settings.
     * For example, mask 12 nulls values and extras but keeps params.
     */
    public static void logEvent(String eventName, EventType type, LinkedHashMap values, LinkedHashMap extras, EventParams params, int $mask) {
        if ((($mask & 4) != 0)) {
            values = null;
        }
    
        if ((($mask & 8) != 0)) {
            extras = null;
        }
    
        if ((($mask & 16) != 0)) {
            params = null;
        }
    
        ((Function5) config2.Settings2.DEFAULT.transform).invoke(eventName, type, values, extras, params);
    }

}
