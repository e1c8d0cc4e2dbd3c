// Stand-in for AppLovin MAX's adapter API (the SDK is not served): what every request hands its adapter,
// here the publisher's local extra parameters.
package com.applovin.mediation.adapter.parameters;

import java.util.Map;

public interface MaxAdapterParameters {
    Map<String, Object> getLocalExtraParameters();
}
