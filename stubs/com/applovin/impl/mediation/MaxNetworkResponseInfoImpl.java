// Stand-in for AppLovin MAX's network response (the SDK is not served): a waterfall network's load state, record
// and error (its credentials, bidding flag, latency and code are handed to it too; nothing here reads them).
package com.applovin.impl.mediation;

import android.os.Bundle;

import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxNetworkResponseInfo;

public class MaxNetworkResponseInfoImpl implements MaxNetworkResponseInfo {
    private final AdLoadState adLoadState;
    private final MaxMediatedNetworkInfoImpl mediatedNetwork;
    private final MaxError error;

    public MaxNetworkResponseInfoImpl(AdLoadState adLoadState, MaxMediatedNetworkInfoImpl mediatedNetwork, Bundle credentials,
                                      boolean bidding, long latencyMillis, String bCode, MaxError error) {
        this.adLoadState = adLoadState;
        this.mediatedNetwork = mediatedNetwork;
        this.error = error;
    }

    @Override
    public AdLoadState getAdLoadState() {
        return adLoadState;
    }

    @Override
    public MaxMediatedNetworkInfoImpl getMediatedNetwork() {
        return mediatedNetwork;
    }

    @Override
    public MaxError getError() {
        return error;
    }
}
