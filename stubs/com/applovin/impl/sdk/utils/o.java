// Stand-in for the ad SDK's response format holder (AppLovin SDK, not served): a numbered format.
package com.applovin.impl.sdk.utils;

public class o {
    public enum a_2 {
        aXc(0), aXd(1);

        private final int value;

        a_2(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static a_2 gX(int value) {
            for (a_2 format : values()) {
                if (format.value == value) {
                    return format;
                }
            }
            return aXc;
        }
    }
}
