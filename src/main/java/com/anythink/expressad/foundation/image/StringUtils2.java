/*
 * String helpers for blank and empty checks, first-letter capitalization, conversion between
 * full-width and ASCII forms, URL-encoding of text with multi-byte characters, size formatting and
 * regex group extraction. Every method is static and keeps no state. Most helpers return a null or
 * empty input unchanged. Pattern, charset and format strings are obtained from StringDecoder at
 * each call rather than held in constants.
 */
package com.anythink.expressad.foundation.image;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import strings.StringDecoder;

public final class StringUtils2 {

    /**
     * <p>
     * Checks if a String is whitespace, empty ("") or null.
     * </p>
     * <p>
     * <pre>
     * isBlank(null)      = true
     * isBlank("")        = true
     * isBlank(" ")       = true
     * isBlank("bob")     = false
     * isBlank("  bob  ") = false
     * </pre>
     * 
     * @param str the String to check, may be null
     * @return <code>true</code> if the String is null, empty or whitespace
     */
    public static boolean isBlank(String str) {
        // trim() strips every character at or below U+0020, so "\t\n" also counts as blank.
        return (str == null || str.trim().length() == 0);
    }

    private static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    private static String capitalize(String str) {
        if (isEmpty(str)) {
            return str;
        }
        // Only the first character is examined, so "1abc" comes back unchanged while "abc" becomes
        // "Abc".
        char ch = str.charAt(0);
        if (!Character.isLetter(ch)) {
            return str;
        }

        if (!Character.isUpperCase(ch)) {
            StringBuilder result = new StringBuilder(str.length());
            result.append(Character.toUpperCase(ch)).append(str.substring(1));
            return result.toString();
        } else {
            return str;
        }
    }

    private static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    private static String normalizeText(String str) {
        if (isEmpty(str)) {
            return str;
        }
        // The four regex replacements run in order, each on the previous result, so a later
        // pattern can match text produced by an earlier replacement.
        String replace = str;
        replace = replace.replaceAll(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        replace = replace.replaceAll(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        replace = replace.replaceAll(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        replace = replace.replaceAll(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        return replace;
    }

    // Converts full-width characters (ideographic space and U+FF01..U+FF5E) to their ASCII forms.
    private static String toHalfWidth(String str) {
        if (isEmpty(str)) {
            return str;
        }
        char[] cs = str.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            char charAt = cs[i];
            // The ideographic space is handled on its own because it does not lie in the
            // U+FF01..U+FF5E block that the fixed offset covers.
            if (charAt == '\u3000') {
                cs[i] = ' ';
            } else if (charAt >= '\uff01' && charAt <= '\uff5e') {
                // 65248 is 0xFEE0, the gap between the two blocks: U+FF21 (full-width A) minus
                // 0xFEE0 gives 0x41 ('A').
                cs[i] = (char) (charAt - 65248);
            } else {
                cs[i] = charAt;
            }
        }
        return new String(cs);
    }

    // Converts printable ASCII characters and the space to their full-width forms.
    private static String toFullWidth(String str) {
        if (isEmpty(str)) {
            return str;
        }
        char[] cs = str.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            char charAt = cs[i];
            if (charAt == ' ') {
                cs[i] = '\u3000';
            } else if (charAt >= '!' && charAt <= '~') {
                // Reverse of the half-width mapping: '!' (0x21) plus 0xFEE0 gives U+FF01.
                cs[i] = (char) (charAt + 65248);
            } else {
                cs[i] = charAt;
            }
        }
        return new String(cs);
    }

    private static String encodeIfNeeded(String str) {
        if (isEmpty(str)) {
            return str;
        }

        String encoded = str;
        // The default-charset byte count differs from the char count only when some character
        // encodes to several bytes. Under UTF-8, "é" gives 2 bytes for 1 char and is encoded,
        // while pure ASCII passes through unencoded.
        if (str.getBytes().length != str.length()) {
            try {
                encoded = URLEncoder.encode(str, StringDecoder.decode("", ""));
            } catch (UnsupportedEncodingException e) {
                // An unsupported charset is rethrown unchecked here, whereas encodeOrFallback
                // returns its fallback for the same failure.
                throw new RuntimeException(StringDecoder.decode("", ""), e);
            }
        }

        return encoded;
    }

    private static String encodeOrFallback(String value, String fallback) {
        if (isEmpty(value)) {
            return value;
        }
        String encoded = value;
        if (value.getBytes().length != value.length()) {
            try {
                encoded = URLEncoder.encode(value, StringDecoder.decode("", ""));
            } catch (UnsupportedEncodingException e) {
                return fallback;
            }
        }
        return encoded;
    }

    private static String formatSize(long sizMB) {
        // Zero and negative sizes skip formatting and return a decoded constant.
        if (sizMB <= 0) {
            return StringDecoder.decode("", "");
        }
        String formatStr = StringDecoder.decode("", "");
        // The value is divided by 1024 twice in float before formatting, so 5242880 becomes 5.0,
        // and the decoded suffix is appended.
        return String.format(StringDecoder.decode("", ""), (float) sizMB / 1024 / 1024) + formatStr;
    }

    private static String extractGroup(String str) {
        // Unlike the other helpers, null or empty input yields "" rather than the input itself.
        if (isEmpty(str)) {
            return "";
        }

        // The pattern is compiled on every call and matched case-insensitively. matches() must
        // cover the whole string, otherwise the input is returned unchanged.
        Pattern pattern = Pattern.compile(StringDecoder.decode("", ""), (Pattern.CASE_INSENSITIVE));
        Matcher matcher = pattern.matcher(str);
        if (matcher.matches()) {
            return matcher.group(1);
        } else
            return str;
    }

}
