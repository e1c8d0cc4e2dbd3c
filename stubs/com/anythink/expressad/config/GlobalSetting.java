// Stand-in for the AnyThink SDK's app-wide setting (the SDK is not served): the values that
// UnitSettingManager sets on its default and that the copy reads (web view mode, link url, the
// confirm dialog's texts, the setting's value). The reset* members stand for the SDK's own
// defaults of values that nothing here reads; they keep none.
package com.anythink.expressad.config;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Only fromJson fills the fields that the getters read. It uses optInt and optString, so a missing
 * key gives 0 or an empty string, and it keeps the whole input as the value. Empty or malformed
 * JSON gives null. The setters and enable methods store values that no getter returns, and every
 * reset method does nothing.
 */
public final class GlobalSetting {
    private String defaultTag = "";
    private String key = "";
    private String primaryKey = "";
    private String secondaryKey = "";
    private String tertiaryKey = "";
    private int capacity;
    private int retryCount;
    private boolean cacheEnabled;
    private boolean switchEnabled;
    private int webViewMode;
    private String defaultLinkUrl = "";
    private String title = "";
    private String message = "";
    private String confirmText = "";
    private String cancelText = "";
    private String value = "";

    public static GlobalSetting fromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            GlobalSetting setting = new GlobalSetting();
            setting.webViewMode = object.optInt("webViewMode");
            setting.defaultLinkUrl = object.optString("defaultLinkUrl");
            setting.title = object.optString("title");
            setting.message = object.optString("message");
            setting.confirmText = object.optString("confirmText");
            setting.cancelText = object.optString("cancelText");
            setting.value = json;
            return setting;
        } catch (Exception e) {
            return null;
        }
    }

    public void savePercentageToFile() {
    }

    public void resetLimit() {
    }

    public void resetInterval() {
    }

    public void enableCache() {
        cacheEnabled = true;
    }

    public void enableSwitch() {
        switchEnabled = true;
    }

    public void resetRetry() {
    }

    public void resetStatus() {
    }

    public void resetCount() {
    }

    public void setDefaultTag(String defaultTag) {
        this.defaultTag = defaultTag;
    }

    public void resetFlags() {
    }

    public void resetBatch() {
    }

    public void resetWindow() {
    }

    public void resetTimeout() {
    }

    public void resetOffset() {
    }

    public void resetDelay() {
    }

    public void resetFrequency() {
    }

    public void resetSize() {
    }

    public void resetMode() {
    }

    public void resetLevel() {
    }

    public void resetPriority() {
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void resetCacheSize() {
    }

    public void resetMaxSize() {
    }

    public void resetFlag() {
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public void setSecondaryKey(String secondaryKey) {
        this.secondaryKey = secondaryKey;
    }

    public void resetVersion() {
    }

    public void setTertiaryKey(String tertiaryKey) {
        this.tertiaryKey = tertiaryKey;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public String getValue() {
        return value;
    }

    public int getWebViewMode() {
        return webViewMode;
    }

    public String getDefaultLinkUrl() {
        return defaultLinkUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public String getCancelText() {
        return cancelText;
    }
}
