// Stand-in for AnyThink's ad creative settings (the AnyThink SDK is not served): the texts, urls,
// duration and countdown of an ad's creative, and the option values the SDK's server sends.
package com.anythink.core.common.model;

public class AdTrackInfo {
    protected String title;
    protected String description;
    protected long duration;
    protected String iconUrl;
    protected String mainUrl;
    protected String landingUrl;
    protected String deepLink;
    protected String countdownText;
    protected int optionOne;
    protected int optionTwo;
    protected int optionThree;
    protected String optionFour;
    protected long optionFive;
    protected int optionSix;
    protected int optionSeven;
    protected int optionEight;
    protected int optionNine;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setMainUrl(String mainUrl) {
        this.mainUrl = mainUrl;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setCountdownText(String countdownText) {
        this.countdownText = countdownText;
    }
}
