// Stand-in for the AnyThink SDK's permission check (the SDK is not served).
package com.anythink.expressad.foundation.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AccessChecker {
    private AccessChecker() {
    }

    public static boolean isAllowed(String permission, Context context) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
