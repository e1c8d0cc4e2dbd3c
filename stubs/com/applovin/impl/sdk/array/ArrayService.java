// Stand-in for the ad SDK's app hub service (AppLovin SDK, not served), which n_2 hands out as CM(): no app hub is
// on the device, so direct downloads are unknown and it has no version, token or package.
package com.applovin.impl.sdk.array;

import com.applovin.impl.sdk.SdkManager;

public class ArrayService extends SdkManager {
    public Boolean getIsDirectDownloadEnabled() {
        return null;
    }

    public long getAppHubVersionCode() {
        return -1;
    }

    public String getRandomUserToken() {
        return null;
    }

    public String getAppHubPackageName() {
        return null;
    }
}
