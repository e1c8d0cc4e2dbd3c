// Stand-in for the AnyThink SDK's storage helper under its short name (the SDK is not served): one
// per process, for the application context it is first given.
package com.anythink.expressad.foundation.g.d;

import android.content.Context;

public final class b_2 {
    private static b_2 instance;

    private final Context context;

    private b_2(Context context) {
        this.context = context;
    }

    public static synchronized b_2 a(Context context) {
        if (instance == null) {
            instance = new b_2(context);
        }
        return instance;
    }
}
