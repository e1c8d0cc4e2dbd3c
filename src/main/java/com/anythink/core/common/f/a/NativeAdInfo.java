/*
 * Adapts a NativeAd2 into the base native-ad model by copying its creative fields, its optional
 * app-publisher details, and a NativeAdSettings built from the same object. The class reports
 * itself as a native ad with a fixed format code. It also returns a fixed ad source id and a
 * one-entry impression tracker list taken from its own impression URL. toString dumps every
 * creative, video, tracking and extra field in a fixed order for logging.
 */
package com.anythink.core.common.f.a;

import android.support.v4.media.BuildAndLogHelper;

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
        // Returns true for every instance; nothing in the source ad can change it.
        return true;
    }

    @Override
    public final int getFormatType() {
        // The same format code, 10, is reported for every instance whatever the source ad
        // contained.
        return 10;
    }

    public NativeAdInfo(NativeAd2 nativeAd) {
        setIconImageUrl(nativeAd.getIconImageUrl());
        // Calling intValue on the rating object throws NullPointerException if the rating is null.
        // If the rating is a floating type, the fraction is dropped, so 4.7 becomes 4.
        setStarRating(nativeAd.getStarRating().intValue());
        setMainImageUrl(nativeAd.getMainImageUrl());
        setTitle(nativeAd.getTitle());
        setCallToActionText(nativeAd.getCallToActionText());
        setDescriptionText(nativeAd.getDescriptionText());
        setAdChoiceIconUrl(nativeAd.getAdChoiceIconUrl());
        setAdLogo(nativeAd.getAdLogo());
        // App details are optional: when getAdAppInfo returns null, the publisher, version,
        // privacy, permission and function URLs keep the base class defaults.
        ATAdAppInfo aTAdAppInfo = nativeAd.getAdAppInfo();
        if (aTAdAppInfo != null) {
            if (ContextManager.getInstance().isDebugMode()) {
                // Debug text is built here but its result is not used.
                StringDecoder.decode("", "");
                nativeAd.getAdAppInfo().toString();
            }
            // These values come from the local aTAdAppInfo, the same object that passed the null
            // check above.
            setPublisher(aTAdAppInfo.getPublisher());
            setAppVersion(aTAdAppInfo.getAppVersion());
            setAppPrivacyUrl(aTAdAppInfo.getAppPrivacyUrl());
            // The permission URL is copied from getAppPermissonUrl, spelled that way on
            // ATAdAppInfo.
            setAppPermissionUrl(aTAdAppInfo.getAppPermissonUrl());
            setFunctionUrl(aTAdAppInfo.getFunctionUrl());
        }
        // NativeAd2 is passed where NativeAdSettings expects AdSettings. That constructor's
        // instanceof check therefore matches and copies the playable flag, which it does not do
        // for plain AdSettings.
        setNativeAdSettings(new NativeAdSettings(nativeAd));
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder(StringDecoder.decode("",
                ""));
        BuildAndLogHelper.appendWithCharAndSuffix(result, this.iconImageUrl, '\'', "", "");
        BuildAndLogHelper.appendWithCharAndSuffix(result, this.starRating, '\'', "", "");
        BuildAndLogHelper.appendWithCharAndSuffix(result, this.mainImageUrl, '\'', "", "");
        BuildAndLogHelper.appendWithCharAndSuffix(result, this.title, '\'', "", "");
        BuildAndLogHelper.appendWithCharAndSuffix(result, this.callToActionText, '\'', "", "");
        BuildAndLogHelper.appendWithCharAndSuffix(result, this.descriptionText, '\'', "", "");
        BuildAndLogHelper.appendWithCharAndSuffix(result, this.adChoiceIconUrl, '\'', "", "");
        BuildAndLogHelper.appendWithCharAndSuffix(result, this.adLogo, '\'', "", "");
        BuildAndLogHelper.appendWithCharAndSuffix(result, this.publisher, '\'', "", "");
        BuildAndLogHelper.appendWithCharAndSuffix(result, this.appVersion, '\'', "", "");
        BuildAndLogHelper.appendWithCharAndSuffix(result, this.appPrivacyUrl, '\'', "", "");
        BuildAndLogHelper.appendWithCharAndSuffix(result, this.appPermissionUrl, '\'', "", "");
        BuildAndLogHelper.appendWithCharAndSuffix(result, this.functionUrl, '\'', "", "");
        BuildAndLogHelper.appendWithCharAndSuffix(result, this.impressionTrackerUrl, '\'', "", "");
        android.support.v4.media.AppendHelper.appendWithSuffix(result, this.clickTrackerUrl, "", "");
        android.support.v4.media.AppendHelper.appendWithSuffix(result, this.landingUrl, "", "");
        android.support.v4.media.AppendHelper.appendWithSuffix(result, this.deepLinkUrl, "", "");
        BuildAndLogHelper.appendWithCharAndSuffix(result, this.videoUrl, '\'', "", "");
        android.support.v4.media.AppendHelper.appendWithSuffix(result, this.videoDuration, "", "");
        BuildAndLogHelper.appendWithCharAndSuffix(result, this.videoCoverUrl, '\'', "", "");
        BuildAndLogHelper.appendWithCharAndSuffix(result, this.videoFormat, '\'', "", "");
        BuildAndLogHelper.appendWithCharAndSuffix(result, this.videoQuality, '\'', "", "");
        BuildAndLogHelper.appendWithCharAndSuffix(result, this.videoSize, '\'', "", "");
        BuildAndLogHelper.appendWithCharAndSuffix(result, this.videoWidth, '\'', "", "");
        BuildAndLogHelper.appendWithCharAndSuffix(result, this.videoHeight, '\'', "", "");
        BuildAndLogHelper.appendWithCharAndSuffix(result, this.videoBitrate, '\'', "", "");
        // append(Object) writes "null" for a null extraObject or otherData rather than failing, so
        // the log text is always built.
        result.append(this.extraObject);
        result.append(StringDecoder.decode("", ""));
        result.append(this.otherData);
        result.append(StringDecoder.decode("", ""));
        BuildAndLogHelper.appendWithCharAndSuffix(result, this.extraOne, '\'', "", "");
        BuildAndLogHelper.appendWithCharAndSuffix(result, this.extraTwo, '\'', "", "");
        android.support.v4.media.AppendHelper.appendWithSuffix(result, this.extraThree, "", "");
        BuildAndLogHelper.appendWithCharAndSuffix(result, this.extraFour, '\'', "", "");
        BuildAndLogHelper.appendWithCharAndSuffix(result, this.extraFive, '\'', "", "");
        BuildAndLogHelper.appendWithCharAndSuffix(result, this.extraSix, '\'', "", "");
        BuildAndLogHelper.appendWithCharAndSuffix(result, this.extraSeven, '\'', "", "");
        android.support.v4.media.AppendHelper.appendWithSuffix(result, this.extraEight, "", "");
        android.support.v4.media.AppendHelper.appendWithSuffix(result, this.extraNine, "", "");
        android.support.v4.media.AppendHelper.appendWithSuffix(result, this.extraTen, "",
                "");
        android.support.v4.media.AppendHelper.appendWithSuffix(result, this.extraEleven, "",
                "");
        android.support.v4.media.AppendHelper.appendWithSuffix(result, this.extraTwelve, "", "");
        android.support.v4.media.AppendHelper.appendWithSuffix(result, this.extraThirteen, "", "");
        android.support.v4.media.AppendHelper.appendWithSuffix(result, this.extraFourteen, "", "");
        BuildAndLogHelper.appendWithSuffix(result, this.extraFifteen, "", "");
        android.support.v4.media.AppendHelper.appendWithSuffix(result, this.extraSixteen, "", "");
        // The final extra field is quoted and followed by the closing brace, which ends the
        // string.
        return android.support.v4.media.AppendHelper.buildWithChars(result, this.extraSeventeen, '\'', '}');
    }

    @Override
    public final String getAdSourceId() {
        // Returns a constant instead of reading any field, so every instance reports the same
        // source id.
        return "";
    }

    @Override
    public final List<String> getImpressionTrackers(AdTrackInfo adTrackInfo) {
        List<String> list = new ArrayList<>();
        // The list always has exactly one entry, even when the impression URL is null, because
        // ArrayList accepts null elements.
        list.add(getImpressionTrackerUrl());
        return list;
    }
}
