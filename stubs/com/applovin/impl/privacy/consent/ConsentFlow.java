// Stand-in for the ad SDK's consent flow kinds (AppLovin SDK, not served).
package com.applovin.impl.privacy.consent;

public class ConsentFlow {
    public enum ConsentFlowType {
        UNIFIED, TERMS, TERMS_AND_PRIVACY_POLICY, DISABLED;

        /** The kind as the flow's events name it. */
        public String getType() {
            return name().toLowerCase(java.util.Locale.US);
        }
    }
}
