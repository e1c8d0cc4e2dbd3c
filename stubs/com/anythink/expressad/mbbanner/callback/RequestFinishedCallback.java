// Stand-in for the AnyThink SDK's banner request end callback (the SDK is not served).
package com.anythink.expressad.mbbanner.callback;

public interface RequestFinishedCallback {
    void onRequestFinished(String placementId);
}
