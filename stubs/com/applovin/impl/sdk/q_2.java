// Stand-in for the ad SDK's short-named IAB consent holder (AppLovin SDK, not served): b_2, the stored IAB consent
// string (mQ) and whether the user is in scope (ER). Nothing here stores one.
package com.applovin.impl.sdk;

public class q_2 {
    public static class b_2 {
        private final String consent;
        private final Boolean inScope;

        public b_2(String consent, Boolean inScope) {
            this.consent = consent;
            this.inScope = inScope;
        }

        public String mQ() {
            return consent;
        }

        public Boolean ER() {
            return inScope;
        }
    }
}
