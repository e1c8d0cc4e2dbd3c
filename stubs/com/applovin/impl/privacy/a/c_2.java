// Stand-in for the ad SDK's short-named consent flow manager (AppLovin SDK, not served): PrivacySettings under
// the short names the short-named callers use, with no debug geography set.
package com.applovin.impl.privacy.a;

import com.applovin.impl.sdk.PrivacySettings;
import com.applovin.sdk.AppLovinSdkConfiguration;

public class c_2 extends PrivacySettings {

    /** The flow's state as the SDK's requests send it. */
    public String At() {
        return Ap().name();
    }

    /** The flow's kind. */
    public d_2.a_2 Ap() {
        return d_2.a_2.values()[getConsentFlowType().ordinal()];
    }

    public AppLovinSdkConfiguration.ConsentFlowUserGeography getDebugUserGeography() {
        return AppLovinSdkConfiguration.ConsentFlowUserGeography.UNKNOWN;
    }
}
