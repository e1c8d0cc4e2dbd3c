// Stand-in for the ad SDK's controller (Mintegral SDK, not served): holds the app context.
package com.mbridge.msdk.foundation.controller;

import android.annotation.SuppressLint;
import android.content.Context;

public class SdkController {
    @SuppressLint("StaticFieldLeak")
    private static final SdkController INSTANCE = new SdkController();
    private Context context;

    public static SdkController getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context != null ? context.getApplicationContext() : null;
    }
}
