// Stand-in for the AnyThink SDK's string checks (the SDK is not served).
package com.anythink.expressad.foundation.util;

import android.text.TextUtils;

public final class StringChecks {
    private StringChecks() {
    }

    public static boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    public static boolean isNotEmpty(String value) {
        return !TextUtils.isEmpty(value);
    }
}
