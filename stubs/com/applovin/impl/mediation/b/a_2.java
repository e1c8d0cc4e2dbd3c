// Stand-in for the ad SDK's short-named mediated ad (AppLovin MAX, not served): its format and the
// network that served it.
package com.applovin.impl.mediation.b;

import com.applovin.mediation.MaxAdFormat;

public class a_2 {
    private final MaxAdFormat format;
    private final String networkName;

    public a_2(MaxAdFormat format, String networkName) {
        this.format = format;
        this.networkName = networkName;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public String getNetworkName() {
        return networkName;
    }
}
