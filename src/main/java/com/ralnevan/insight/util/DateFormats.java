/*
 * Creates one shared SimpleDateFormat at first call, using a pattern from Lookup.decode and the
 * default locale, then returns that same instance on every call.
 */
package com.ralnevan.insight.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormats {
    private static DateFormat dateFormat;

    public static DateFormat getDateFormat() {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(com.ralnevan.insight.util.Lookup.decode("", ""), Locale.getDefault());
        }
        return dateFormat;
    }
}
