// Stand-in for the ad SDK's Open Measurement service under the short name its start-up task calls (AppLovin SDK,
// not served): the copy's OmidManager, whose activation uP() starts.
package com.applovin.impl.sdk.omid;

import com.applovin.impl.sdk.Sdk;

public class OmidService extends OmidManager {

    public OmidService(Sdk sdk) {
        super(sdk);
    }

    public void uP() {
        activateIfEnabled();
    }
}
