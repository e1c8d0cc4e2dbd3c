// Stand-in for the ad SDK's short-named version and group helpers (AppLovin SDK, not served).
package com.applovin.impl.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.applovin.impl.sdk.n_2;

import java.util.List;

public class t_2 {
    /** Compares two dotted version strings: -1, 0 or 1. */
    public static int M(String first, String second) {
        String[] a = first.split("\\.");
        String[] b = second.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? StringUtils.parseInt(a[i]) : 0;
            int y = i < b.length ? StringUtils.parseInt(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    /** Whether any of the groups is shown: a group is shown unless it is blank. */
    public static boolean N(List<?> groups) {
        for (Object group : groups) {
            if (dM(String.valueOf(group))) {
                return true;
            }
        }
        return false;
    }

    public static boolean dM(String group) {
        return group != null && !group.trim().isEmpty();
    }

    /** Whether the app is a debug build, where the SDK shows its diagnostics. */
    public static boolean b(Context context, n_2 sdk) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The device's model. */
    public static String Mu() {
        return Build.MODEL;
    }

    /** The Android version. */
    public static String Mv() {
        return Build.VERSION.RELEASE;
    }

    /** Whether a setting is on. */
    public static boolean a(com.applovin.impl.sdk.config.SettingKey<Boolean> key, n_2 sdk) {
        return sdk.a(key);
    }

    /** Whether videos start muted. */
    public static boolean S(n_2 sdk) {
        return sdk.getSettings().isMuted();
    }

    /** Whether the SDK runs in its test environment: it doesn't here. */
    public static boolean Ms() {
        return false;
    }

    /** Whether the app is a debug build. */
    public static boolean ak(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Moves a value to another key of the map. */
    public static void a(String from, String to, java.util.Map<String, Object> values) {
        if (values.containsKey(from)) {
            values.put(to, values.remove(from));
        }
    }

    /** The values as text, for a query. */
    public static java.util.Map<String, String> r(java.util.Map<String, Object> values) {
        java.util.Map<String, String> text = new java.util.HashMap<>();
        for (java.util.Map.Entry<String, Object> value : values.entrySet()) {
            text.put(value.getKey(), String.valueOf(value.getValue()));
        }
        return text;
    }

    /** Refuses to go on off the main thread (what starts a screen runs on it). */
    public static void My() {
        if (!Mq()) {
            throw new IllegalStateException("Not on the main thread");
        }
    }

    /** Whether this runs on the main thread. */
    public static boolean Mq() {
        return android.os.Looper.myLooper() == android.os.Looper.getMainLooper();
    }

    /** Closes a stream, if any, quietly. */
    public static void a(java.io.Closeable stream, n_2 sdk) {
        if (stream != null) {
            try {
                stream.close();
            } catch (java.io.IOException ignored) {
            }
        }
    }

    /** A resource's cached file name: the ad's cache prefix and the URL's last path segment, as the file manager
     * names it. */
    public static String a(android.net.Uri uri, String cachePrefix, n_2 sdk) {
        return (cachePrefix != null ? cachePrefix : "") + uri.getLastPathSegment();
    }

    /** Whether the ad's HTML is to be rewritten for the device's WebView: no such fix is known here. */
    public static boolean al(Context context) {
        return false;
    }

    public static String dP(String html) {
        return html;
    }

    /** The ad to show for the ad given: the ad an ad reference stands for. */
    public static com.applovin.sdk.AppLovinAd a(com.applovin.impl.sdk.ad.AppLovinAdImpl ad, n_2 sdk) {
        return ad instanceof com.applovin.impl.sdk.ad.f_2 ? ((com.applovin.impl.sdk.ad.f_2) ad).Ix() : ad;
    }

    /** Shows the SDK's alert on the activity, if there is one. */
    public static void a(String title, String message, android.app.Activity activity) {
        if (activity != null) {
            AdResolver.showAlert(title, message, activity);
        }
    }

    /** An empty waterfall: the SDK's debug warning for it is logged. */
    public static void a(String adUnitId, com.applovin.mediation.MaxAdFormat format, org.json.JSONObject response, n_2 sdk) {
        com.applovin.impl.sdk.Logger2.warn("MediationUtils", "No networks in the waterfall of " + format + " ad unit " + adUnitId);
    }
}
