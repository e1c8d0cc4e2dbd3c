// Stand-in for the ad SDK's store of ad units bound to one network's adapter (AppLovin MAX, not served): no network
// adapter is in the app, so no ad unit is bound to one and none is found.
package com.applovin.impl.sdk;

public class AdUnitStore {
    public interface AdUnitInfo {
        String getAdapterVersion();

        String getNetworkName();

        String getSdkVersion();

        String getNetworkSdkVersion();
    }

    public AdUnitInfo findAdUnit(String adUnitId) {
        return null;
    }
}
