// Stand-in for the ad SDK's app settings (Mintegral SDK, not served): how often pending units preload.
package com.mbridge.msdk.setting;

public class Setting {
    private int preloadInterval;

    public int getPreloadInterval() {
        return preloadInterval;
    }

    public void setPreloadInterval(int seconds) {
        preloadInterval = seconds;
    }
}
