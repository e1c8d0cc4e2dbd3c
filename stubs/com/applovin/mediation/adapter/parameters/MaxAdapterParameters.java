// Stand-in for AppLovin MAX's adapter API (the SDK is not served): what every request hands its adapter,
// here the server's parameters and the publisher's local extra parameters.
package com.applovin.mediation.adapter.parameters;

import android.os.Bundle;

import java.util.Map;

public interface MaxAdapterParameters {
    Bundle getServerParameters();

    Map<String, Object> getLocalExtraParameters();
}
