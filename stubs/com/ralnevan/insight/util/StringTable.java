// Stand-in for the crash SDK's string table (a hidden-string decoder): it decodes nothing and returns the text it is given.
package com.ralnevan.insight.util;

public final class StringTable {
    private StringTable() {}

    public static String get(String text, String key) {
        return text;
    }
}
