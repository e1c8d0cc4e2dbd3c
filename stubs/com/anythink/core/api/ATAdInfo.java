// Stand-in for AnyThink's ATAdInfo (the AnyThink SDK is not served): the info of a placeholder ad.
package com.anythink.core.api;

public class ATAdInfo {
    public final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }
}
