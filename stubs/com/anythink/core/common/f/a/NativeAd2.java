// Stand-in for AnyThink's own native ad (the AnyThink SDK is not served): the native texts and
// images, the advertised app and whether the ad plays.
package com.anythink.core.common.f.a;

import com.anythink.core.api.ATAdAppInfo;

public abstract class NativeAd2 extends AdSettings {
    protected String iconImageUrl;
    protected Double starRating = 0d;
    protected String mainImageUrl;
    protected String callToActionText;
    protected String descriptionText;
    protected String adChoiceIconUrl;
    protected String adLogo;
    protected ATAdAppInfo adAppInfo;
    protected boolean playable;

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public Double getStarRating() {
        return starRating;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public String getCallToActionText() {
        return callToActionText;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public String getAdChoiceIconUrl() {
        return adChoiceIconUrl;
    }

    public String getAdLogo() {
        return adLogo;
    }

    public ATAdAppInfo getAdAppInfo() {
        return adAppInfo;
    }

    public boolean isPlayable() {
        return playable;
    }
}
