// Stand-in for AnyThink's native ad model (the AnyThink SDK is not served): the texts, images,
// app details, trackers and video values of a native ad.
package com.anythink.core.common.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a native ad's fields, which the setters fill (setStarRating stores the number as text, so
 * 4 becomes "4"). Only the title and the impression tracker url have public getters. isNativeAd,
 * getFormatType, getAdSourceId and getImpressionTrackers return fixed values (false, 0, an empty
 * id, a new empty list) and ignore the fields.
 */
public class BaseNativeAd {
    protected String iconImageUrl;
    protected String starRating;
    protected String mainImageUrl;
    protected String title;
    protected String callToActionText;
    protected String descriptionText;
    protected String adChoiceIconUrl;
    protected String adLogo;
    protected String publisher;
    protected String appVersion;
    protected String appPrivacyUrl;
    protected String appPermissionUrl;
    protected String functionUrl;
    protected String impressionTrackerUrl;
    protected String clickTrackerUrl;
    protected String landingUrl;
    protected String deepLinkUrl;
    protected String videoUrl;
    protected int videoDuration;
    protected String videoCoverUrl;
    protected String videoFormat;
    protected String videoQuality;
    protected String videoSize;
    protected String videoWidth;
    protected String videoHeight;
    protected String videoBitrate;
    protected Object extraObject;
    protected Object otherData;
    protected String extraOne;
    protected String extraTwo;
    protected int extraThree;
    protected String extraFour;
    protected String extraFive;
    protected String extraSix;
    protected String extraSeven;
    protected int extraEight;
    protected int extraNine;
    protected int extraTen;
    protected int extraEleven;
    protected int extraTwelve;
    protected int extraThirteen;
    protected int extraFourteen;
    protected long extraFifteen;
    protected int extraSixteen;
    protected Object extraSeventeen;
    private AdTrackInfo nativeAdSettings;

    public boolean isNativeAd() {
        return false;
    }

    public int getFormatType() {
        return 0;
    }

    public String getAdSourceId() {
        return "";
    }

    public List<String> getImpressionTrackers(AdTrackInfo adTrackInfo) {
        return new ArrayList<>();
    }

    public String getImpressionTrackerUrl() {
        return impressionTrackerUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    public void setStarRating(int starRating) {
        this.starRating = String.valueOf(starRating);
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCallToActionText(String callToActionText) {
        this.callToActionText = callToActionText;
    }

    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    public void setAdChoiceIconUrl(String adChoiceIconUrl) {
        this.adChoiceIconUrl = adChoiceIconUrl;
    }

    public void setAdLogo(String adLogo) {
        this.adLogo = adLogo;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppPrivacyUrl(String appPrivacyUrl) {
        this.appPrivacyUrl = appPrivacyUrl;
    }

    public void setAppPermissionUrl(String appPermissionUrl) {
        this.appPermissionUrl = appPermissionUrl;
    }

    public void setFunctionUrl(String functionUrl) {
        this.functionUrl = functionUrl;
    }

    public void setNativeAdSettings(AdTrackInfo nativeAdSettings) {
        this.nativeAdSettings = nativeAdSettings;
    }
}
