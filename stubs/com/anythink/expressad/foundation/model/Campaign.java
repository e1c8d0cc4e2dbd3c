// Stand-in for the AnyThink SDK's campaign model (the SDK is not served): the ids and video url
// that the copied download code reads, parsed from a campaign response's offer ("id",
// "request_id", "video_url", "main_url"; "rid" and "landing_url" where the ad page hands it), and the values that the campaign set hands on to each offer; the
// rewarded video's urls, kinds and ready state, and its video info (video, resource and end card
// urls).
package com.anythink.expressad.foundation.model;

import com.anythink.expressad.core.CampaignSource;
import com.anythink.expressad.out.CampaignItem;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class Campaign extends CampaignItem {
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
    private String unitId;
    private String rid;
    private String landingUrl;
    private String packageName;
    private String adId;
    private String adKey;
    private int adFormat;
    private int adType;
    private int offerType;
    private int filterMode;
    private int installState;
    private int readyState;
    private String firstCampaignId;
    private String html;
    private String iconUrl;
    private String imageUrl;
    private String mainUrl;
    private String noticeUrl;
    private String playableUrl = "";
    private String preloadUrl;
    private boolean templatePreload;
    private List<Integer> adTypes;
    private List<Integer> readyTypes;
    private VideoInfo videoInfo;
    private String appName;
    private String appDesc;
    private double rating;
    private int numberRating;
    private String templateUrl;
    private boolean rotationEnabled;
    public String ctaText;

    public static Campaign parse(JSONObject offer, String iconUrl, String description, String creative,
            boolean exempt, CampaignSource source, String requestUrl) {
        if (offer == null || offer.optString("id").isEmpty()) {
            return null;
        }
        Campaign campaign = new Campaign();
        campaign.id = offer.optString("id");
        campaign.requestId = offer.optString("request_id");
        campaign.videoUrl = offer.optString("video_url");
        campaign.mainUrl = offer.optString("main_url");
        campaign.samplingExempt = exempt;
        return campaign;
    }

    /** A campaign that the ad page hands the bridge. */
    public static Campaign parse(JSONObject offer) {
        Campaign campaign = parse(offer, "", "", "", false, null, "");
        if (campaign != null) {
            campaign.rid = offer.optString("rid");
            campaign.landingUrl = offer.optString("landing_url");
        }
        return campaign;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getRid() {
        return rid;
    }

    public String getLandingUrl() {
        return landingUrl;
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

    @Override
    public String getPackageName() {
        return packageName;
    }

    public String getAdId() {
        return adId;
    }

    public String getCampaignId() {
        return id;
    }

    public String getFirstCampaignId() {
        return firstCampaignId;
    }

    public String getAdKey() {
        return adKey;
    }

    public int getAdFormat() {
        return adFormat;
    }

    public int getAdType() {
        return adType;
    }

    public List<Integer> getAdTypes() {
        return adTypes;
    }

    public int getOfferType() {
        return offerType;
    }

    public int getFilterMode() {
        return filterMode;
    }

    public void setInstallState(int installState) {
        this.installState = installState;
    }

    public List<Integer> getReadyTypes() {
        return readyTypes;
    }

    public boolean isReady() {
        return readyState == 1;
    }

    public void setReadyState(int readyState) {
        this.readyState = readyState;
    }

    /** Resets the ready state before the campaign is offered again. */
    public void initialize() {
        readyState = 0;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public boolean isHtmlAd() {
        return html != null && !html.isEmpty();
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMainUrl() {
        return mainUrl;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public String getPlayableUrl() {
        return playableUrl;
    }

    public String getPreloadUrl() {
        return preloadUrl;
    }

    public boolean isTemplatePreload() {
        return templatePreload;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public double getRating() {
        return rating;
    }

    public int getNumberRating() {
        return numberRating;
    }

    public String getTemplateUrl() {
        return templateUrl;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    /** The urls of a rewarded campaign's video, its resource pack and its end card. */
    public static class VideoInfo implements Serializable {
        private final String videoUrl;
        private final String resourceUrl;
        private final String endCardUrl;
        private List<Item> items;

        public VideoInfo(String videoUrl, String resourceUrl, String endCardUrl) {
            this.videoUrl = videoUrl;
            this.resourceUrl = resourceUrl;
            this.endCardUrl = endCardUrl;
        }

        public List<Item> getItems() {
            return items;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }

        public String getEndCardUrl() {
            return endCardUrl;
        }

        /** A part of the video's page with the image urls it shows. */
        public static class Item implements Serializable {
            public List<String> urls;
        }
    }
}
