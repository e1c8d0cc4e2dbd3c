// Stand-in for the ad SDK's mediation type (AppLovin MAX, not served).
package com.applovin.impl.mediation;

public class MediationType {
    public enum Level {
        DEFAULT, DEBUG, VERBOSE
    }
}
