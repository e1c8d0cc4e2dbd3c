// Stand-in for the ad SDK's VAST ad as the tracking model sees it (AppLovin SDK, not served): the
// percentage its "progress" trackers fire at.
package com.applovin.impl.tracking;

public class AdViewDialog {
    private final int apiVersion;

    public AdViewDialog(int apiVersion) {
        this.apiVersion = apiVersion;
    }

    public int getApiVersion() {
        return apiVersion;
    }
}
