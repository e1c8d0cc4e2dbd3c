// Stand-in for the AnyThink SDK's rewarded video unit setting (the SDK is not served): the ids,
// progress rules, skip time and allowed types that RewardSettingManager sets, parsed from the JSON
// it keeps under the same names. The SDK's setting server can't be had, so there is no setting url.
// The applyDefault* members stand for the SDK's own defaults of values that nothing here reads.
package com.anythink.expressad.videocommon.reward;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONObject;

public final class AdSettings {
    private String appId;
    private String unitId;
    private String placementId;
    private String currentStatus;
    private List<?> progressRules;
    private List<Integer> allowedTypes;
    private int skipSeconds = -1;
    private int loadTimeoutSeconds = 60;
    private int maxCount = 1;
    private int offerLimit = 1;

    public static String getSettingUrl() {
        return "";
    }

    public static AdSettings parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return resolveJson(new JSONObject(json));
        } catch (Exception e) {
            return null;
        }
    }

    public static AdSettings parse(JSONObject json) {
        return json == null ? null : resolveJson(json);
    }

    public static AdSettings resolveJson(JSONObject json) {
        AdSettings settings = new AdSettings();
        settings.appId = json.optString("appId");
        settings.unitId = json.optString("unitId");
        settings.placementId = json.optString("placementId");
        settings.skipSeconds = json.optInt("skipSeconds", -1);
        return settings;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setCurrent_status(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public void setProgressRules(List<?> progressRules) {
        this.progressRules = progressRules;
    }

    public void setAllowedTypes(List<Integer> allowedTypes) {
        this.allowedTypes = allowedTypes;
    }

    public int getLoadTimeoutSeconds() {
        return loadTimeoutSeconds;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getOfferLimit() {
        return offerLimit;
    }

    public void setSkipSeconds(int skipSeconds) {
        this.skipSeconds = skipSeconds;
    }

    public void applyDefaultOrientation() {
    }

    public void applyDefaultMuteState() {
    }

    public void applyDefaultCloseButton() {
    }

    public void applyDefaultSkipMode() {
    }

    public void applyDefaultEndCard() {
    }

    public void applyDefaultPlayable() {
    }

    public void applyDefaultAutoClick() {
    }

    public void applyDefaultClickArea() {
    }

    public void applyDefaultCountdown() {
    }

    public void applyDefaultVideoCache() {
    }

    public void applyDefaultReadyRate() {
    }

    public void applyDefaultLoadTimeout() {
    }

    public void applyDefaultRetryCount() {
    }

    public void applyDefaultReportRate() {
    }

    public void applyDefaultAlertDialog() {
    }

    public void applyDefaultCachePolicy() {
    }

    public void applyDefaultDownloadMode() {
    }

    public void applyDefaultStoreAction() {
    }

    public void applyDefaultRewardMode() {
    }
}
