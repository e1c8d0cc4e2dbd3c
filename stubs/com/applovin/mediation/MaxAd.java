// Stand-in for AppLovin MAX's public ad type (the SDK is not served): the ad's format and the network
// that served it.
package com.applovin.mediation;

public interface MaxAd {
    MaxAdFormat getFormat();

    String getNetworkName();
}
