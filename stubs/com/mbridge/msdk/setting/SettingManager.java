// Stand-in for the ad SDK's settings store (Mintegral SDK, not served); the copied code also names it h.
package com.mbridge.msdk.setting;

import com.mbridge.msdk.c.h;

public class SettingManager extends h {
    private static final SettingManager INSTANCE = new SettingManager();

    public static SettingManager getInstance() {
        return INSTANCE;
    }
}
