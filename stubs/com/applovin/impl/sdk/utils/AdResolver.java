// Stand-in for the ad SDK's utility methods (AppLovin SDK, not served), with the members its copied
// internals call.
package com.applovin.impl.sdk.utils;

import android.os.Build;
import android.os.Looper;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class AdResolver {
    public static boolean isSettingEnabled(com.applovin.impl.sdk.config.SettingKey<Boolean> key, com.applovin.impl.sdk.Sdk sdk) {
        return sdk.getSetting(key);
    }

    public static boolean isMuted(com.applovin.impl.sdk.Sdk sdk) {
        return sdk.getSettings().isMuted();
    }

    public static long secondsToMillis(float seconds) {
        return (long) (seconds * 1000);
    }

    /** Whether the response's format is the one asked for. */
    public static boolean isFormatMatch(com.applovin.mediation.MaxAdFormat requested, com.applovin.mediation.MaxAdFormat received) {
        return requested == received;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static String encode(String text) {
        return text == null ? "" : Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static void close(java.io.Closeable closeable, com.applovin.impl.sdk.Sdk sdk) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }

    public static void showAlert(CharSequence title, CharSequence message, android.content.Context context) {
        new android.app.AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    /** An alert naming the ad's format and the network that served it. */
    public static void showAlert(String title, com.applovin.mediation.MaxAd ad, android.content.Context context) {
        showAlert(title, ad.getFormat().getDisplayName() + "\n" + ad.getNetworkName(), context);
    }

    public static void showErrorAlert(String message, android.content.Context context) {
        showAlert("", message, context);
    }

    /** The postback macros with the SDK's own ones added: those can't be had, so the given ones alone. */
    public static java.util.Map<String, String> resolve(java.util.Map<String, String> macros, com.applovin.impl.sdk.Sdk sdk) {
        return CollectionUtils.map(macros);
    }

    /** Opens the link in the app that views it. */
    public static void openUri(android.net.Uri uri, android.app.Activity activity, com.applovin.impl.sdk.Sdk sdk) {
        if (uri != null) {
            activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, uri));
        }
    }

    /** Whether the user is in the EEA: the SDK's servers tell, and none is here, so no. */
    public static boolean isEeaUser(android.content.Context context, com.applovin.impl.sdk.Sdk sdk) {
        return false;
    }

    /** Shows a row's details in an alert. */
    public static void resolve(String title, String message, android.content.Context context) {
        showAlert(title, message, context);
    }

    /** Reads a raw resource as UTF-8 text; null if it can't be read. */
    public static String readRawResource(int resourceId, android.content.Context context, com.applovin.impl.sdk.Sdk sdk) {
        try (java.io.InputStream in = context.getResources().openRawResource(resourceId)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Throwable e) {
            sdk.getErrorReporter().report("AdResolver", e);
            return null;
        }
    }

    public static int parseVersion(org.json.JSONObject ad) {
        return ad != null ? ad.optInt("api_version", 1) : 1;
    }

    /** Whether this device's manufacturer is one of the given names. */
    public static Boolean toSet(List<String> manufacturers) {
        return manufacturers.contains(String.valueOf(Build.MANUFACTURER).toLowerCase());
    }
}
