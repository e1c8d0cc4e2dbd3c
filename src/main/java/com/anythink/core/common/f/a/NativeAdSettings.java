/*
 * Converts an AdSettings into the tracking model used by native ads. It copies the title,
 * description, URLs and deep link, scales the duration by 1000, and keeps mode, countdown and
 * percent in final fields. The playable flag is read only when the source is a NativeAd2 and
 * otherwise stays false. The countdown is also published as text through setCountdownText, and
 * isAutoPlay derives its answer from the stored mode. toString logs these fields followed by the
 * inherited option fields.
 */
package com.anythink.core.common.f.a;

import android.support.v4.media.BuildAndLogHelper;

import com.anythink.core.common.model.AdTrackInfo;
import util.BuilderUtils;
import strings.StringDecoder;

public final class NativeAdSettings extends AdTrackInfo {
    private final int countdown;
    private final int percent;
    private final int mode;
    /**
     * Not final because only one branch of the constructor assigns it; it defaults to false.
     */
    private boolean playable;

    public NativeAdSettings(AdSettings adSettings) {
        setTitle(adSettings.getTitle());
        setDescription(adSettings.getDescription());
        // The long literal makes the product a long, so a large int value cannot overflow: 30
        // becomes 30000L.
        setDuration(adSettings.getDuration() * 1000L);
        setIconUrl(adSettings.getIconUrl());
        setMainUrl(adSettings.getMainUrl());
        setLandingUrl(adSettings.getLandingUrl());
        setDeepLink(adSettings.getDeepLink());
        this.mode = adSettings.getMode();
        this.countdown = adSettings.getCountdown();
        this.percent = adSettings.getPercent();
        // Only NativeAd2 sources carry a playable flag; any other AdSettings leaves playable
        // false.
        if (adSettings instanceof NativeAd2) {
            this.playable = ((NativeAd2) adSettings).isPlayable();
        }
        // The countdown text is the plain decimal form of the stored countdown, so 5 gives "5" and
        // a negative value keeps its minus sign.
        setCountdownText(String.valueOf(this.countdown));
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder(StringDecoder.decode("",
                ""));
        android.support.v4.media.AppendHelper.appendWithSuffix(result, this.countdown, "", "");
        android.support.v4.media.AppendHelper.appendWithSuffix(result, this.percent, "",
                "");
        android.support.v4.media.AppendHelper.appendWithSuffix(result, this.mode, "", "");
        BuildAndLogHelper.appendWithSuffix(result, this.playable, "",
                "");
        // optionOne through optionNine are inherited from AdTrackInfo and are not set by this
        // constructor.
        android.support.v4.media.AppendHelper.appendWithSuffix(result, this.optionOne, "",
                "");
        android.support.v4.media.AppendHelper.appendWithSuffix(result, this.optionTwo, "",
                "");
        android.support.v4.media.AppendHelper.appendWithSuffix(result, this.optionThree, "", "");
        BuildAndLogHelper.appendWithCharAndSuffix(result, this.optionFour, '\'', "", "");
        BuildAndLogHelper.appendWithSuffix(result, this.optionFive, "", "");
        android.support.v4.media.AppendHelper.appendWithSuffix(result, this.optionSix, "", "");
        android.support.v4.media.AppendHelper.appendWithSuffix(result, this.optionSeven, "",
                "");
        android.support.v4.media.AppendHelper.appendWithSuffix(result, this.optionEight, "",
                "");
        return BuilderUtils.appendAndBuild(result, this.optionNine, '}');
    }

    public final boolean isAutoPlay() {
        // Only a mode of exactly 1 means autoplay; 0, 2 or any other value returns false.
        return this.mode == 1;
    }

    public final int getCountdown() {
        return this.countdown;
    }

    public final int getPercent() {
        return this.percent;
    }

    public final boolean isPlayable() {
        return this.playable;
    }
}
