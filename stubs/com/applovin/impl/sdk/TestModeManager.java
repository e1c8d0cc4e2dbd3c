// Stand-in for the ad SDK's test mode switch (AppLovin SDK, not served).
package com.applovin.impl.sdk;

public class TestModeManager {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void enable() {
        enabled = true;
    }
}
