/*
 * Holds the descriptive, counter, limit and timing data of one ad as a mutable bean, where each
 * private field has a setter and getter that store and return the value as given, with no
 * validation, range check or synchronization. Callers may fill it with setters in any order, since
 * no setter reads or changes another field. Only isAvailable derives an answer, from status, and
 * toString reads every field into one string.
 */
package com.anythink.core.common.model;

import strings.StringDecoder;

public final class AdInfo2 {
    private String placementName;
    private String appId;
    private String networkName;
    private String title;
    private String description;
    private String imageUrl;

    private String iconUrl;
    private String videoUrl;
    private String sdkVersion;
    private String bundleId;
    private String pageUrl;
    private String extraData;
    private String configJson;
    private String trackingUrl;
    private int rank;
    private int impressionCount;
    /**
     * Only the value 1 makes isAvailable return true; the default 0 and any other value read as
     * not available.
     */
    private int status;
    private int width;
    private int height;
    private int clickCount;
    private int retryCount;
    private int errorCode;
    /**
     * Both limits are only stored; nothing in this class compares impressionCount or clickCount
     * against them.
     */
    private int dailyLimit;
    private int hourlyLimit;
    /**
     * Defaults to false, so getEnabled reports false until setEnabled(true) is called.
     */
    private boolean enabled;

    /**
     * All four times start at 0, and nothing here checks that they are set or that loadStartTime
     * comes before loadEndTime.
     */
    private long requestTime;
    private long loadStartTime;
    private long loadEndTime;
    private long showTime;
    /**
     * Starts as an empty string rather than null, so getSessionId returns a non-null value until
     * setSessionId is given null.
     */
    private String sessionId = "";
    private String cacheKey;

    private int position;

    private long timestamp;

    private int sortIndex;
    private int priority;

    private int orientation;

    private String adUnitId;
    private String adSource;

    private String landingUrl;

    public final int getSortIndex() {
        return sortIndex;
    }

    public final int getPriority() {
        return priority;
    }

    public final String getSessionId() {
        return sessionId;
    }

    public final String getCacheKey() {
        return cacheKey;
    }

    public final String getAdUnitId() { return adUnitId; }

    public final String getAdSource() { return adSource; }

    public final String getLandingUrl() { return landingUrl; }

    public final int getPosition() { return position; }

    public final boolean getEnabled() {
        return enabled;
    }

    public final String getPlacementName() {
        return placementName;
    }

    public final String getAppId() {
        return appId;
    }

    public final String getNetworkName() {
        return networkName;
    }

    public final String getTitle() {
        return title;
    }

    public final String getDescription() {
        return description;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final String getVideoUrl() {
        return videoUrl;
    }

    public final int getWidth() {
        return width;
    }


    public final int getHeight() {
        return height;
    }



    /**
     * Builds one string from every field, in a fixed order that differs from declaration order,
     * starting with what StringDecoder.decode returns and ending with a closing brace.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(StringDecoder.decode("", ""));
        // StringBuilder appends a null String field as the text null, so unset fields never make
        // this throw; each String field here is followed by a single quote.
        builder.append(this.placementName).append('\'').append("").append("");
        builder.append(this.appId).append('\'').append("").append("");
        builder.append(this.networkName).append('\'').append("").append("");
        builder.append(this.title).append('\'').append("").append("");
        builder.append(this.description).append('\'').append("").append("");
        builder.append(this.imageUrl).append('\'').append("").append("");
        builder.append(this.iconUrl).append('\'').append("").append("");
        builder.append(this.videoUrl).append('\'').append("").append("");
        builder.append(this.status).append("").append("");
        builder.append(this.width).append("").append("");
        builder.append(this.height).append("").append("");
        builder.append(this.rank).append("").append("");
        builder.append(this.impressionCount).append("").append("");
        builder.append(this.clickCount).append("").append("");
        builder.append(this.dailyLimit).append("").append("");
        builder.append(this.hourlyLimit).append("").append("");
        builder.append(this.sdkVersion).append('\'').append("").append("");
        builder.append(this.bundleId).append('\'').append("").append("");
        builder.append(this.orientation).append("").append("");
        builder.append(this.pageUrl).append('\'').append("").append("");
        builder.append(this.landingUrl).append('\'').append("").append("");
        builder.append(this.position).append("").append("");
        // The boolean is appended as the text true or false.
        builder.append(this.enabled).append("").append("");
        builder.append(this.timestamp).append("").append("");
        builder.append(this.requestTime).append("").append("");
        builder.append(this.retryCount).append("").append("");
        builder.append(this.errorCode).append("").append("");
        builder.append(this.sortIndex).append("").append("");
        builder.append(this.priority).append("").append("");
        builder.append(this.sessionId).append('\'').append("").append("");
        builder.append(this.configJson).append('\'').append("").append("");
        builder.append(this.cacheKey).append('\'').append("").append("");
        builder.append(this.adUnitId).append('\'').append("").append("");
        builder.append(this.adSource).append('\'').append("").append("");
        builder.append(this.loadStartTime).append("").append("");
        builder.append(this.loadEndTime).append("").append("");
        builder.append(this.showTime).append("").append("");
        // Unlike the other String fields, extraData gets no trailing quote.
        builder.append(this.extraData).append("").append("");
        builder.append(this.trackingUrl).append('}');
        return builder.toString();
    }

    public final void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public final void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public final void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    /**
     * Stores the reference as given; passing null clears the name, and toString then shows null
     * for it.
     */
    public final void setPlacementName(String str) {
        this.placementName = str;
    }

    public final void setAppId(String str) {
        this.appId = str;
    }

    public final void setNetworkName(String str) {
        this.networkName = str;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public final void setDescription(String str) {
        this.description = str;
    }

    public final void setImageUrl(String str) {
        this.imageUrl = str;
    }

    public final void setIconUrl(String str) {
        this.iconUrl = str;
    }

    public final void setVideoUrl(String str) {
        this.videoUrl = str;
    }

    public final void setSdkVersion(String str) {
        this.sdkVersion = str;
    }

    public final void setBundleId(String str) {
        this.bundleId = str;
    }

    public final void setPageUrl(String str) {
        this.pageUrl = str;
    }

    public final void setExtraData(String str) {
        this.extraData = str;
    }

    public final void setConfigJson(String str) {
        this.configJson = str;
    }

    public final void setTrackingUrl(String str) {
        this.trackingUrl = str;
    }

    public final void setSessionId(String str) {
        this.sessionId = str;
    }

    public final void setCacheKey(String str) {
        this.cacheKey = str;
    }

    /**
     * Any int is accepted, including negative values, since no range is enforced.
     */
    public final void setPosition(int i) {
        this.position = i;
    }

    public final void setWidth(int i) {
        this.width = i;
    }

    public final void setHeight(int i) {
        this.height = i;
    }

    public final void setRank(int i) {
        this.rank = i;
    }

    public final void setImpressionCount(int i) {
        this.impressionCount = i;
    }

    /**
     * The raw value is kept, and isAvailable interprets it by comparing it with 1.
     */
    public final void setStatus(int i) {
        this.status = i;
    }

    public final void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public final void setClickCount(int i) {
        this.clickCount = i;
    }

    public final void setRetryCount(int i) {
        this.retryCount = i;
    }

    public final void setErrorCode(int i) {
        this.errorCode = i;
    }

    public final void setDailyLimit(int i) {
        this.dailyLimit = i;
    }

    public final void setHourlyLimit(int i) {
        this.hourlyLimit = i;
    }

    public final void setEnabled(boolean z) {
        this.enabled = z;
    }

    /**
     * Takes a raw long with no unit conversion, so callers must agree on the unit they store.
     */
    public final void setRequestTime(long j) {
        this.requestTime = j;
    }

    public final void setLoadStartTime(long j) {
        this.loadStartTime = j;
    }

    public final void setLoadEndTime(long j) {
        this.loadEndTime = j;
    }

    public final void setShowTime(long j) {
        this.showTime = j;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Kept separate from requestTime and the load and show times; no method here sets one from
     * another.
     */
    public final long getTimestamp() {
        return timestamp;
    }

    public final long getRequestTime() {
        return requestTime;
    }

    public final int getClickCount() {
        return clickCount;
    }

    public final int getRetryCount() {
        return retryCount;
    }

    public final int getErrorCode() {
        return errorCode;
    }

    public final long getLoadStartTime() {
        return loadStartTime;
    }

    public final long getLoadEndTime() {
        return loadEndTime;
    }

    public final int getDailyLimit() {
        return dailyLimit;
    }

    public final int getHourlyLimit() {
        return hourlyLimit;
    }

    public final long getShowTime() {
        return showTime;
    }

    public final String getPageUrl() {
        return pageUrl;
    }

    public final String getExtraData() {
        return extraData;
    }

    public final String getConfigJson() {
        return configJson;
    }

    public final String getTrackingUrl() {
        return trackingUrl;
    }

    public final int getRank() {
        return rank;
    }

    public final int getImpressionCount() {
        return impressionCount;
    }

    public final String getSdkVersion() {
        return sdkVersion;
    }

    public final String getBundleId() {
        return bundleId;
    }

    /**
     * Compares status with 1 exactly: after setStatus(1) this returns true, while after
     * setStatus(2) or with the default 0 it returns false.
     */
    public final boolean isAvailable() {
        return status == 1;
    }

    public final int getStatus() {
        return status;
    }

    public final int getOrientation() {
        return orientation;
    }
}
