// Stand-in for the ad SDK's string helpers (AppLovin SDK, not served).
package com.applovin.impl.sdk.utils;

import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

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

    /** Puts the span on each match of the pattern (the first one only, unless all). */
    public static void addLinks(android.text.SpannableString text, java.util.regex.Pattern pattern, Object span, boolean all) {
        java.util.regex.Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            text.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (!all) {
                break;
            }
        }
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

    public static SpannedString createSpannedString(String text, int color, int textSizeSp, int style) {
        SpannableString spannable = new SpannableString(emptyIfNull(text));
        int end = spannable.length();
        spannable.setSpan(new ForegroundColorSpan(color), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(textSizeSp, true), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(style), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return new SpannedString(spannable);
    }

    public static SpannedString createListItemDetailSpannedString(String text, int color) {
        return createSpannedString(text, color, 16, Typeface.NORMAL);
    }

    public static SpannedString createListItemDetailSubSpannedString(String text, int color) {
        return createSpannedString(text, color, 12, Typeface.NORMAL);
    }

    /** Matches the text against the pattern. */
    public static java.util.regex.Matcher match(String text, String regex) {
        return java.util.regex.Pattern.compile(regex).matcher(text);
    }

    /** The given group of each match. */
    public static java.util.List<String> getRegexMatches(java.util.regex.Matcher matcher, int group) {
        java.util.List<String> matches = new java.util.ArrayList<>();
        while (matcher.find()) {
            if (group <= matcher.groupCount() && matcher.group(group) != null) {
                matches.add(matcher.group(group));
            }
        }
        return matches;
    }
}
