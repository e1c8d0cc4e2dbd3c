// Stand-in for the ad SDK's configuration (AppLovin SDK, not served): the user's consent geography, which the
// SDK learns from its server and which stays unknown here.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
    public enum ConsentFlowUserGeography {
        UNKNOWN, GDPR, OTHER
    }

    public ConsentFlowUserGeography getConsentFlowUserGeography() {
        return ConsentFlowUserGeography.UNKNOWN;
    }
}
