// Stand-in for AppLovin MAX's adapter API (the SDK is not served): the parameters a mediated ad
// request hands its adapter, with the server's parameters for the ad.
package com.applovin.mediation.adapter.parameters;

import android.os.Bundle;

public interface MaxAdapterResponseParameters extends MaxAdapterParameters {
    Bundle getCustomParameters();

    boolean isTesting();

    String getThirdPartyAdPlacementId();
}
