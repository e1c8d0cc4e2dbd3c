// Stand-in for the AnyThink SDK's campaign model (the SDK is not served): the ids and video url
// that the copied download code reads, parsed from a campaign response's offer ("id",
// "request_id", "video_url"), and the values that the campaign set hands on to each offer.
package com.anythink.expressad.foundation.model;

import com.anythink.expressad.core.CampaignSource;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class Campaign implements Serializable {
    private String id;
    private String requestId;
    private String videoUrl;
    private long creativeId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public long getCreativeId() {
        return creativeId;
    }

    public void setCreativeId(long creativeId) {
        this.creativeId = creativeId;
    }

    private boolean samplingExempt;
    private String pageUrl;
    private int pageIndex;
    private int sortOrder;
    private String regionCode;
    private int sizeType;
    private String extraKeyA;
    private String extraKeyB;
    private int count;
    private int templateFlag;
    private String extraValue;
    private int positionValue;
    private int pageNum;
    private List<String> units;
    private String trackUrl;
    private String responseJson;
    private int statusFlag;
    private int linkFlag;
    private String linkUrl;
    private CampaignExtra extra;
    private String appId;
    private String videoId;
    private String sessionId;
    private int campaignType;
    private String rewardUrl;
    private String trackingKey;
    private String impressionUrl;
    private boolean impressed;
    private String clickUrl;
    private List<String> endCardUrls;
    private boolean endCardEnabled;
    private boolean endCardCached;
    private boolean rewarded;
    private AdInfo adInfo;

    public static Campaign parse(JSONObject offer, String iconUrl, String description, String creative,
            boolean exempt, CampaignSource source, String requestUrl) {
        if (offer == null || offer.optString("id").isEmpty()) {
            return null;
        }
        Campaign campaign = new Campaign();
        campaign.id = offer.optString("id");
        campaign.requestId = offer.optString("request_id");
        campaign.videoUrl = offer.optString("video_url");
        campaign.samplingExempt = exempt;
        return campaign;
    }

    public boolean isSamplingExempt() {
        return samplingExempt;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setSizeType(int sizeType) {
        this.sizeType = sizeType;
    }

    public void setExtraKeyA(String extraKeyA) {
        this.extraKeyA = extraKeyA;
    }

    public void setExtraKeyB(String extraKeyB) {
        this.extraKeyB = extraKeyB;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTemplateFlag(int templateFlag) {
        this.templateFlag = templateFlag;
    }

    public void setExtraValue(String extraValue) {
        this.extraValue = extraValue;
    }

    public void setPositionValue(int positionValue) {
        this.positionValue = positionValue;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setUnits(List<String> units) {
        this.units = units;
    }

    public void setTrackUrl(String trackUrl) {
        this.trackUrl = trackUrl;
    }

    public void setResponseJson(String responseJson) {
        this.responseJson = responseJson;
    }

    public int getStatusFlag() {
        return statusFlag;
    }

    public int getLinkFlag() {
        return linkFlag;
    }

    public void setLinkFlag(int linkFlag) {
        this.linkFlag = linkFlag;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public CampaignExtra getExtra() {
        return extra;
    }

    /** A campaign's extra values: the link of the ad's notice, where the campaign names none. */
    public static class CampaignExtra implements Serializable {
        private String linkUrl;

        public String getLinkUrl() {
            return linkUrl;
        }
    }

    public String getAppId() {
        return appId;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getCampaignType() {
        return campaignType;
    }

    public String getRewardUrl() {
        return rewardUrl;
    }

    public void setRewardUrl(String rewardUrl) {
        this.rewardUrl = rewardUrl;
    }

    public String getTrackingKey() {
        return trackingKey;
    }

    public String getImpressionUrl() {
        return impressionUrl;
    }

    public void setImpressionUrl(String impressionUrl) {
        this.impressionUrl = impressionUrl;
    }

    public void markImpressed() {
        impressed = true;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public List<String> getEndCardUrls() {
        return endCardUrls;
    }

    public boolean isEndCardEnabled() {
        return endCardEnabled;
    }

    public boolean isEndCardCached() {
        return endCardCached;
    }

    public boolean isRewarded() {
        return rewarded;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    /** Where a campaign's ad leads. */
    public static class AdInfo implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
