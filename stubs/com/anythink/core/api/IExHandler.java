// Stand-in for the AnyThink SDK's extension handler (the SDK is not served): an app may hand one
// in to fill a request's device parameters.
package com.anythink.core.api;

public interface IExHandler {
    String fillCDataParam(String params);
}
