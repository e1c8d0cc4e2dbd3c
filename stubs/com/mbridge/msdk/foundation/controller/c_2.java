// Stand-in for the ad SDK's short-named controller (Mintegral SDK, not served): the app id and the
// context in use.
package com.mbridge.msdk.foundation.controller;

import android.content.Context;

public class c_2 {
    private static final c_2 INSTANCE = new c_2();
    private String appId = "";
    public Context context;

    public static c_2 l() {
        return INSTANCE;
    }

    public Context c() {
        return context;
    }

    public String k() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
