// Stand-in for the ad SDK's mediation debugger controller (AppLovin SDK, not served).
package com.applovin.impl.mediation.debugger;

public class MediationDebugger {
    private boolean preparedForAdLoad;

    public void prepareForAdLoad() {
        preparedForAdLoad = true;
    }

    public boolean isPreparedForAdLoad() {
        return preparedForAdLoad;
    }
}
