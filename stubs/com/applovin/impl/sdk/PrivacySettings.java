// Stand-in for the ad SDK's privacy settings (AppLovin SDK, not served): no consent flow is set up.
package com.applovin.impl.sdk;

import android.net.Uri;

import com.applovin.impl.privacy.consent.ConsentFlow;

public class PrivacySettings {
    public boolean isEnabled() {
        return false;
    }

    public ConsentFlow.ConsentFlowType getConsentFlowType() {
        return ConsentFlow.ConsentFlowType.TERMS;
    }

    public Uri getPrivacyPolicyUri() {
        return null;
    }

    public Uri getTermsOfServiceUri() {
        return null;
    }
}
