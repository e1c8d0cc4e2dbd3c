// Stand-in for the ad SDK's short-named ad load listener (AppLovin SDK, not served): one that also takes the
// failure's error, with its message.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.sdk.AppLovinError;
import com.applovin.sdk.AppLovinAdLoadListener;

public interface i extends AppLovinAdLoadListener {
    void failedToReceiveAdV2(AppLovinError error);
}
