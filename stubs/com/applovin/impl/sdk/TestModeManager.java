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

    /** Whether the matched keys also go in a header of their own: no setting asks for it here. */
    public boolean shouldIncludeKeys() {
        return false;
    }

    /** The ad unit ids that load test ads: nothing here adds one, so none. */
    public java.util.List<String> getTestUnitIds() {
        return new java.util.ArrayList<>();
    }

    public void setTestUnitIds(java.util.List<String> unitIds) {
    }

    public void enable() {
        enabled = true;
    }
}
