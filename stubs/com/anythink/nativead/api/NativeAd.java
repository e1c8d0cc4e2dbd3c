// Stand-in for AnyThink's NativeAd (the AnyThink SDK is not served): a loaded placeholder native ad.
package com.anythink.nativead.api;

public class NativeAd {
    public final String placementId;

    public NativeAd(String placementId) {
        this.placementId = placementId;
    }
}
