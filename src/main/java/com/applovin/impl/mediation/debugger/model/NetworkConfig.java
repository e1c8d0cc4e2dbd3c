/*
 * Reads a network's descriptive settings from one JSON object by decoded keys. Display name and
 * SDK version fall back to decoded defaults, while adapter version, privacy URL, tag list and
 * keywords fall back to null, matching their @Nullable marks. Every field is final and is set only
 * in the constructor.
 */
package com.applovin.impl.mediation.debugger.model;

import androidx.annotation.Nullable;

import com.applovin.impl.sdk.utils.JsonUtils;

import java.util.List;

import org.json.JSONObject;

import strings.StringDecoder;

/**
 * Represents Network Info
 */
public class NetworkConfig {

    private final String displayName;
    private final String sdkVersion;
    @Nullable private final String adapterVersion;
    @Nullable private final String privacyUrl;
    @Nullable private final List<String> tagList;
    @Nullable private final List<String> keywords;

    public NetworkConfig(JSONObject jsonObject) {
        this.displayName = JsonUtils.getString(jsonObject, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        this.sdkVersion = JsonUtils.getString(jsonObject, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        this.adapterVersion = JsonUtils.getString(jsonObject, StringDecoder.decode("", ""), null);
        this.privacyUrl = JsonUtils.getString(jsonObject, StringDecoder.decode("", ""), null);
        // Both lists use null as their default, so callers must null-check them before iterating.
        this.tagList = JsonUtils.getList(jsonObject, StringDecoder.decode("", ""), null);
        this.keywords = JsonUtils.getList(jsonObject, StringDecoder.decode("", ""), null);
    }

    @Nullable
    public List<String> getKeywords() {
        return keywords;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    @Nullable
    public String getAdapterVersion() {
        return adapterVersion;
    }

    @Nullable
    public String getPrivacyUrl() {
        return privacyUrl;
    }

    @Nullable
    public List<String> getTagList() {
        return tagList;
    }
}
