// Stand-in for AppLovin MAX's public error type (the SDK is not served): a code and a message, with
// the mediated network's own code and message.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();

    int getMediatedNetworkErrorCode();

    String getMediatedNetworkErrorMessage();
}
