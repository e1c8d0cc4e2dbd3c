// Stand-in for the ad SDK's entry point (AppLovin SDK, not served).
package com.applovin.sdk;

public class AppLovinSdk {
    public static final String VERSION = "0.0.0-stand-in";

    private final com.applovin.impl.sdk.n_2 core;
    private com.applovin.impl.sdk.AppLovinAdServiceImpl adService;

    public AppLovinSdk() {
        this(null);
    }

    /** The public object that wraps the SDK's core. */
    public AppLovinSdk(com.applovin.impl.sdk.n_2 core) {
        this.core = core;
    }

    /** The core it wraps. */
    public com.applovin.impl.sdk.n_2 a() {
        return core;
    }

    public synchronized com.applovin.impl.sdk.AppLovinAdServiceImpl getAdService() {
        if (adService == null) {
            adService = new com.applovin.impl.sdk.AppLovinAdServiceImpl(core);
        }
        return adService;
    }
}
