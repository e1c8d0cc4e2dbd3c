// Stand-in for the AnyThink SDK's extension handler (the SDK is not served): an app may hand one
// in to fill a request's device parameters.
package com.anythink.core.api;

public interface IExHandler {
    String fillCDataParam(String params);

    /** A download listener for the ad that the adapter shows. */
    Object createDataFetchListener(Object adapter, Object extra, ATEventInterface eventListener);
}
