// Stand-in for the ad SDK's short-named advertising id reader (AppLovin SDK, not served): its record a_2 holds
// the id that the data collectors hand out; no advertising id is read here (as Sdk.getAdvertisingId()).
package com.applovin.impl.sdk.utils;

public class d_2 {
    public static class a_2 {
        private final String advertisingId;

        public a_2(String advertisingId) {
            this.advertisingId = advertisingId;
        }

        /** The id's tracking state; no id is read, so its text is none. */
        public a_2 LL() {
            return this;
        }

        public String LM() {
            return null;
        }

        /** Whether ad tracking is limited: with no id read, it is. */
        public boolean LJ() {
            return true;
        }

        /** The advertising id. */
        public String LK() {
            return advertisingId;
        }
    }
}
