// Stand-in for the AnyThink SDK's offer manager (the SDK is not served): whether video caching is
// suspended.
package com.anythink.expressad.videocommon.cache;

public final class OfferManager {
    private static final OfferManager instance = new OfferManager();
    private volatile boolean suspended;

    public static OfferManager getInstance() {
        return instance;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }
}
