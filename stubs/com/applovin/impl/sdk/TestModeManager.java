// Stand-in for the ad SDK's test mode switch (AppLovin SDK, not served).
package com.applovin.impl.sdk;

public class TestModeManager {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    /** The debug data keys the app's settings matched: none. */
    public java.util.List<String> xz() {
        return java.util.Collections.emptyList();
    }

    public void enable() {
        enabled = true;
    }
}
