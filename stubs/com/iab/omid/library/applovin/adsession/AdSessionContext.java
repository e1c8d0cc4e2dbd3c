// Stand-in for the Open Measurement SDK as the ad SDK ships it (IAB OM SDK, not served): no measurement here.
package com.iab.omid.library.applovin.adsession;

import android.webkit.WebView;

import java.util.List;

public class AdSessionContext {
    private final Partner partner;

    private AdSessionContext(Partner partner) {
        this.partner = partner;
    }

    public static AdSessionContext createHtmlAdSessionContext(Partner partner, WebView webView, String contentUrl, String customReferenceData) {
        return new AdSessionContext(partner);
    }

    public static AdSessionContext createNativeAdSessionContext(Partner partner, String omidJsScriptContent,
            List<VerificationScriptResource> resources, String contentUrl, String customReferenceData) {
        return new AdSessionContext(partner);
    }

    public Partner getPartner() {
        return partner;
    }
}
