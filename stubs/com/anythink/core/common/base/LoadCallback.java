// Stand-in for AnyThink's load callback (the AnyThink SDK is not served): told when a placement's
// load ends.
package com.anythink.core.common.base;

public interface LoadCallback {
    void onLoadFinished(String placementId, boolean loaded);
}
