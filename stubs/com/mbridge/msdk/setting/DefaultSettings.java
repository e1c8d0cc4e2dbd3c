// Stand-in for the ad SDK's default settings (Mintegral SDK, not served): no preloading.
package com.mbridge.msdk.setting;

public class DefaultSettings {
    public static Setting create() {
        return new Setting();
    }
}
