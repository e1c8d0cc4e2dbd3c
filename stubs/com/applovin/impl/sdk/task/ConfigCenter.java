// Stand-in for the ad SDK's ad caching task (AppLovin SDK, not served), under the name AdObjectTask
// gives it: the SDK would fetch the ad's resources first; none are fetched here, so the task hands
// the ad to the load listener when it runs.
package com.applovin.impl.sdk.task;

import com.applovin.impl.sdk.Sdk;
import com.applovin.impl.sdk.AppLovinAdBase;
import com.applovin.sdk.AppLovinAdLoadListener;

public class ConfigCenter extends MonitoredTask {
    private final AppLovinAdBase ad;
    private final AppLovinAdLoadListener listener;
    private boolean showOnLoad;
    private boolean cacheFirst;

    public ConfigCenter(AppLovinAdBase ad, Sdk sdk, AppLovinAdLoadListener listener) {
        super("ConfigCenter", sdk);
        this.ad = ad;
        this.listener = listener;
    }

    public void setShowOnLoad(boolean showOnLoad) {
        this.showOnLoad = showOnLoad;
    }

    public void setCacheFirst(boolean cacheFirst) {
        this.cacheFirst = cacheFirst;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.adReceived(ad);
        }
    }
}
