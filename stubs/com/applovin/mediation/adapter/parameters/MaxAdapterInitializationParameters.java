// Stand-in for AppLovin MAX's adapter API (the SDK is not served): the parameters an adapter is set up with.
package com.applovin.mediation.adapter.parameters;

public interface MaxAdapterInitializationParameters extends MaxAdapterParameters {
}
