// Stand-in for the crash SDK's string lookup (a hidden-string decoder): it decodes nothing and returns the text it is given.
package com.ralnevan.insight.util;

public final class Lookup {
    private Lookup() {}

    public static String decode(String text, String key) {
        return text;
    }

    public static String get(String text, String key) {
        return text;
    }
}
