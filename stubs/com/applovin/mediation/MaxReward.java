// Stand-in for AppLovin MAX's reward (the SDK is not served): only the type is named.
package com.applovin.mediation;

public interface MaxReward {
}
