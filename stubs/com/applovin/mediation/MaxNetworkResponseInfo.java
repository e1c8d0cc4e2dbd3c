// Stand-in for AppLovin MAX's network response (the SDK is not served): how one network of a waterfall answered.
package com.applovin.mediation;

import com.applovin.impl.mediation.MaxMediatedNetworkInfoImpl;

public interface MaxNetworkResponseInfo {
    enum AdLoadState {
        AD_LOAD_NOT_ATTEMPTED, AD_LOADED, FAILED_TO_LOAD
    }

    AdLoadState getAdLoadState();

    MaxMediatedNetworkInfoImpl getMediatedNetwork();

    MaxError getError();
}
