// Stand-in for the ad SDK's tracking mode holder (AppLovin SDK, not served).
package com.applovin.impl.tracking;

public class n_2 {
    public enum a_2 {
        aZl, aZm
    }
}
