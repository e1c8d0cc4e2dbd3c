// Stand-in for AnyThink's string helper (the AnyThink SDK is not served): a scenario id in lower
// case, empty where there is none.
package com.anythink.core.common.utils;

import java.util.Locale;

public final class StringUtil {
    private StringUtil() {
    }

    public static String normalize(String value) {
        return value == null ? "" : value.toLowerCase(Locale.ROOT);
    }
}
