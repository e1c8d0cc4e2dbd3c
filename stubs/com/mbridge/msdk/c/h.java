// Stand-in for the ad SDK's short-named settings store (Mintegral SDK, not served): settings by app id.
package com.mbridge.msdk.c;

import java.util.HashMap;
import java.util.Map;

public class h {
    private final Map<String, g_2> settings = new HashMap<>();

    public g_2 b(String appId) {
        return settings.get(appId);
    }

    public void a(String appId, g_2 setting) {
        settings.put(appId, setting);
    }
}
