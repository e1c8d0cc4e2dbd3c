// Stand-in for AnyThink's own-ad creative (the AnyThink SDK is not served): the texts, urls,
// duration and countdown of an ad that the SDK's own ad server sends.
package com.anythink.core.common.f.a;

import com.anythink.core.api.BaseAd;

public abstract class AdSettings extends BaseAd {
    protected String title;
    protected String description;
    protected int duration;
    protected String iconUrl;
    protected String mainUrl;
    protected String landingUrl;
    protected String deepLink;
    protected int mode;
    protected int countdown;
    protected int percent;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /** Seconds. */
    public int getDuration() {
        return duration;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getMainUrl() {
        return mainUrl;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public int getMode() {
        return mode;
    }

    public int getCountdown() {
        return countdown;
    }

    public int getPercent() {
        return percent;
    }
}
