// Stand-in for the ad SDK's Open Measurement service under the short name its start-up task calls (AppLovin SDK,
// not served): the copy's OmidManager, whose activation uP() starts and whose script dp() puts in an ad's HTML.
package com.applovin.impl.sdk.omid;

import com.applovin.impl.sdk.Sdk;

public class OmidService extends OmidManager {

    public OmidService(Sdk sdk) {
        super(sdk);
    }

    public String dp(String html) {
        return injectScript(html);
    }

    public void uP() {
        activateIfEnabled();
    }
}
