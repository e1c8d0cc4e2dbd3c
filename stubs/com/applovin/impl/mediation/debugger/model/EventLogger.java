// Stand-in for the ad SDK's mediation debugger record of one network entry of an ad unit (AppLovin
// SDK, not served), under the name its copied model names it: its name, its label, whether it has
// extras, and the network record it was found under.
package com.applovin.impl.mediation.debugger.model;

import com.applovin.impl.mediation.debugger.info.AdUnit;

public class EventLogger {
    private final String name;
    private final String label;
    private final boolean hasExtras;
    private final AdUnit config;

    public EventLogger(String name, String label, boolean hasExtras, AdUnit config) {
        this.name = name;
        this.label = label;
        this.hasExtras = hasExtras;
        this.config = config;
    }

    public String getName() {
        return name;
    }

    /** The network's ad unit ids the entry names. */
    public java.util.List<String> getUnitIds() {
        return java.util.Collections.singletonList(label);
    }

    public AdUnit getConfig() {
        return config;
    }
}
