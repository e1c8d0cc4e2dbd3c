package com.anythink.core.common.f.a;

import android.support.v4.media.h;

import com.anythink.core.api.ATAdAppInfo;
import com.anythink.core.common.base.ContextManager;
import com.anythink.core.common.model.AdTrackInfo;
import com.anythink.core.common.model.BaseNativeAd;
import strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class NativeAdInfo extends BaseNativeAd {
    public final String tag = "";

    @Override
    public final boolean isNativeAd() {
        return true;
    }

    @Override
    public final int getFormatType() {
        return 10;
    }

    public NativeAdInfo(NativeAd2 nativeAd) {
        setIconImageUrl(nativeAd.getIconImageUrl());
        setStarRating(nativeAd.getStarRating().intValue());
        setMainImageUrl(nativeAd.getMainImageUrl());
        setTitle(nativeAd.getTitle());
        setCallToActionText(nativeAd.getCallToActionText());
        setDescriptionText(nativeAd.getDescriptionText());
        setAdChoiceIconUrl(nativeAd.getAdChoiceIconUrl());
        setAdLogo(nativeAd.getAdLogo());
        ATAdAppInfo aTAdAppInfo = nativeAd.getAdAppInfo();
        if (aTAdAppInfo != null) {
            if (ContextManager.getInstance().isDebugMode()) {
                // Debug text is built here but its result is not used.
                StringDecoder.decode("", "");
                nativeAd.getAdAppInfo().toString();
            }
            setPublisher(aTAdAppInfo.getPublisher());
            setAppVersion(aTAdAppInfo.getAppVersion());
            setAppPrivacyUrl(aTAdAppInfo.getAppPrivacyUrl());
            setAppPermissionUrl(aTAdAppInfo.getAppPermissonUrl());
            setFunctionUrl(aTAdAppInfo.getFunctionUrl());
        }
        setNativeAdSettings(new NativeAdSettings(nativeAd));
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder(StringDecoder.decode("",
                ""));
        h.o(result, this.iconImageUrl, '\'', "", "");
        h.o(result, this.starRating, '\'', "", "");
        h.o(result, this.mainImageUrl, '\'', "", "");
        h.o(result, this.title, '\'', "", "");
        h.o(result, this.callToActionText, '\'', "", "");
        h.o(result, this.descriptionText, '\'', "", "");
        h.o(result, this.adChoiceIconUrl, '\'', "", "");
        h.o(result, this.adLogo, '\'', "", "");
        h.o(result, this.publisher, '\'', "", "");
        h.o(result, this.appVersion, '\'', "", "");
        h.o(result, this.appPrivacyUrl, '\'', "", "");
        h.o(result, this.appPermissionUrl, '\'', "", "");
        h.o(result, this.functionUrl, '\'', "", "");
        h.o(result, this.impressionTrackerUrl, '\'', "", "");
        android.support.v4.media.a_2.p(result, this.clickTrackerUrl, "", "");
        android.support.v4.media.a_2.p(result, this.landingUrl, "", "");
        android.support.v4.media.a_2.p(result, this.deepLinkUrl, "", "");
        h.o(result, this.videoUrl, '\'', "", "");
        android.support.v4.media.a_2.p(result, this.videoDuration, "", "");
        h.o(result, this.videoCoverUrl, '\'', "", "");
        h.o(result, this.videoFormat, '\'', "", "");
        h.o(result, this.videoQuality, '\'', "", "");
        h.o(result, this.videoSize, '\'', "", "");
        h.o(result, this.videoWidth, '\'', "", "");
        h.o(result, this.videoHeight, '\'', "", "");
        h.o(result, this.videoBitrate, '\'', "", "");
        result.append(this.extraObject);
        result.append(StringDecoder.decode("", ""));
        result.append(this.otherData);
        result.append(StringDecoder.decode("", ""));
        h.o(result, this.extraOne, '\'', "", "");
        h.o(result, this.extraTwo, '\'', "", "");
        android.support.v4.media.a_2.p(result, this.extraThree, "", "");
        h.o(result, this.extraFour, '\'', "", "");
        h.o(result, this.extraFive, '\'', "", "");
        h.o(result, this.extraSix, '\'', "", "");
        h.o(result, this.extraSeven, '\'', "", "");
        android.support.v4.media.a_2.p(result, this.extraEight, "", "");
        android.support.v4.media.a_2.p(result, this.extraNine, "", "");
        android.support.v4.media.a_2.p(result, this.extraTen, "",
                "");
        android.support.v4.media.a_2.p(result, this.extraEleven, "",
                "");
        android.support.v4.media.a_2.p(result, this.extraTwelve, "", "");
        android.support.v4.media.a_2.p(result, this.extraThirteen, "", "");
        android.support.v4.media.a_2.p(result, this.extraFourteen, "", "");
        h.n(result, this.extraFifteen, "", "");
        android.support.v4.media.a_2.p(result, this.extraSixteen, "", "");
        return android.support.v4.media.a_2.h(result, this.extraSeventeen, '\'', '}');
    }

    @Override
    public final String getAdSourceId() {
        return "";
    }

    @Override
    public final List<String> getImpressionTrackers(AdTrackInfo adTrackInfo) {
        List<String> list = new ArrayList<>();
        list.add(getImpressionTrackerUrl());
        return list;
    }
}
