/*
 * Builds a read-only record of one ad unit by copying the identifying and status fields of an
 * AdUnitInfo, taking the sort position from the caller, and wrapping the supplied AdSettings in a
 * new NativeAdSettings. The constructor is the only place these fields are assigned here. toString
 * renders the fields in a fixed order, then the settings, then the inherited extra fields, and
 * closes the text with a brace.
 */
package com.anythink.core.common.f.a;

import com.anythink.core.common.model.AdUnitInfo;
import com.anythink.core.common.model.AdUnitBase;
import strings.StringDecoder;

public final class AdUnitSnapshot extends AdUnitBase {
    public AdUnitSnapshot(AdSettings adSettings, AdUnitInfo adUnitInfo, int i) {
        // Every field except sortIndex and settings is read straight from adUnitInfo, so a null
        // adUnitInfo throws NullPointerException on this first access before anything is stored.
        this.adUnitId = adUnitInfo.getAdUnitId();
        this.placementId = adUnitInfo.getPlacementId();
        this.name = adUnitInfo.getName();
        this.appKey = adUnitInfo.getAppKey();
        this.adSourceId = adUnitInfo.getAdSourceId();
        this.unitType = adUnitInfo.getUnitType();
        // formatType is filled from getFormatName, not from a getter of the same name.
        this.formatType = adUnitInfo.getFormatName();
        this.priority = adUnitInfo.getPriority();
        // sortIndex is the only value taken from the caller rather than from adUnitInfo, so the
        // same unit can be snapshotted at different positions.
        this.sortIndex = i;
        this.status = adUnitInfo.getStatus();
        // The settings are converted, not kept as given: NativeAdSettings scales the duration by
        // 1000 and derives its countdown text, so this snapshot reports those converted values.
        this.settings = new NativeAdSettings(adSettings);
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder(StringDecoder.decode("",
                ""));
        android.support.v4.media.BuildAndLogHelper.appendWithCharAndSuffix(result, this.adUnitId, '\'', "", "");
        android.support.v4.media.BuildAndLogHelper.appendWithCharAndSuffix(result, this.placementId, '\'', "", "");
        android.support.v4.media.BuildAndLogHelper.appendWithCharAndSuffix(result, this.name, '\'', "", "");
        android.support.v4.media.BuildAndLogHelper.appendWithCharAndSuffix(result, this.appKey, '\'', "XVKonaeondWoopSx19Oi", "");
        // extraOne through extraFive are inherited and never assigned by this constructor, so they
        // print whatever AdUnitBase holds for them.
        android.support.v4.media.AppendHelper.appendWithSuffix(result, this.extraOne, "", "");
        android.support.v4.media.AppendHelper.appendWithSuffix(result, this.adSourceId, "", "");
        android.support.v4.media.BuildAndLogHelper.appendWithCharAndSuffix(result, this.unitType, '\'', "", "");
        android.support.v4.media.AppendHelper.appendWithSuffix(result, this.formatType, "", "");
        android.support.v4.media.AppendHelper.appendWithSuffix(result, this.priority, "", "");
        android.support.v4.media.AppendHelper.appendWithSuffix(result, this.sortIndex, "", "");
        android.support.v4.media.BuildAndLogHelper.appendWithCharAndSuffix(result, this.status, '\'', "", "");
        android.support.v4.media.BuildAndLogHelper.appendWithCharAndSuffix(result, this.extraTwo, '\'', "",
                "");
        android.support.v4.media.BuildAndLogHelper.appendWithSuffix(result, this.extraThree, "", "");
        // append(Object) uses the settings' own toString, which nests the NativeAdSettings text
        // inside this one.
        result.append(this.settings);
        result.append(StringDecoder.decode("", ""));
        android.support.v4.media.BuildAndLogHelper.appendWithSuffix(result, this.extraFour, "",
                "");
        // The last inherited field is written together with the closing brace, which finishes the
        // text.
        return android.support.v4.media.BuildAndLogHelper.buildWithChar(result, this.extraFive, '}');
    }
}
