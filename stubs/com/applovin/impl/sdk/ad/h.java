// Stand-in for the ad SDK's short-named display listener (AppLovin SDK, not served): a display listener that is also
// told when the ad could not be shown.
package com.applovin.impl.sdk.ad;

import com.applovin.sdk.AppLovinAdDisplayListener;

public interface h extends AppLovinAdDisplayListener {
    void onAdDisplayFailed(String error);
}
