// Stand-in for the ad SDK's string helpers (AppLovin SDK, not served).
package com.applovin.impl.sdk.utils;

import android.net.Uri;

import java.util.Collection;

public class StringUtils {
    public static boolean isValidString(String text) {
        return text != null && !text.isEmpty();
    }

    public static String emptyIfNull(String text) {
        return text != null ? text : "";
    }

    public static boolean isNumeric(String text) {
        if (!isValidString(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static int parseInt(String text) {
        return isNumeric(text) ? Integer.parseInt(text) : 0;
    }

    public static String encodeUriString(String text) {
        return text != null ? Uri.encode(text) : "";
    }

    public static boolean containsAtLeastOneSubstring(String text, Collection<String> parts) {
        if (text != null) {
            for (String part : parts) {
                if (text.contains(part)) {
                    return true;
                }
            }
        }
        return false;
    }
}
