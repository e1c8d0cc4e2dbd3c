// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.model.AdModel, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class AdModel {
  public AdModel() {}
  public int getPlayedDuration() { return 0; }
  public String getAdId() { return null; }
  public String getRequestId() { return null; }
  public boolean isTrackingSkipped() { return false; }
  public int getDisplayType() { return 0; }
  public static boolean isEligible(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return false; }
  public Object getMediaInfo() { return null; }
  public String getTrackingValue() { return null; }
  public int getAdType() { return adType; }
  public int getDuration() { return 0; }
  // The ad's own data, as the SDK's ad response would set it (the copy's click and video code reads it).
  public String id;
  public int interactionType;
  public String targetUrl;
  public int imageMode;
  public String clickReportValue;
  public int mediaPlayedTime;
  public int playPriority;
  public int playTimeReportType;
  public int videoClickType;
  public int videoClickable;
  public VideoTracker videoTracker;
  public boolean clickTriggered;
  public boolean hasClicked;
  public boolean downloadStarted;
  public ImageInfo icon;
  public java.util.List<AppLovinSdkImpl> sdkList;
  public String title;
  public String description;
  public String buttonText;
  public String source;
  public AppInfo appInfo;
  public com.bykv.vk.openvk.component.video.api.model.VideoConfig videoConfig;
  public TextInfo textInfo;
  public ImageInfo getIcon() { return icon; }
  public java.util.List<AppLovinSdkImpl> getSdkList() { return sdkList; }
  public String getTitle() { return title; }
  public String getDescription() { return description; }
  public String getButtonText() { return buttonText; }
  public String getSource() { return source; }
  public AppInfo getAppInfo() { return appInfo; }
  public com.bykv.vk.openvk.component.video.api.model.VideoConfig getVideoConfig() { return videoConfig; }
  public TextInfo getTextInfo() { return textInfo; }
  public TemplateInfo templateInfo;
  public String actionTarget;
  public TemplateInfo getTemplateInfo() { return templateInfo; }
  public String getActionTarget() { return actionTarget; }
  /** Where the ad's template is fetched from, and which version. */
  public static class TemplateInfo {
    public String url;
    public String id;
    public String version;
    public String getUrl() { return url; }
    public String getId() { return id; }
    public String getVersion() { return version; }
    public String extraJson;
    public String getExtraJson() { return extraJson; }
  }
  public DeepLink deepLink;
  public boolean clickHandled;
  public int reportMode;
  public int openAppType;
  public DeepLink getDeepLink() { return deepLink; }
  public AdContent getAdContent() { return content; }
  public boolean isClickHandled() { return clickHandled; }
  public void setClickHandled(boolean handled) { clickHandled = handled; }
  public int getReportMode() { return reportMode; }
  public int getOpenAppType() { return openAppType; }
  /** The ad's deep link into an app. */
  public static class DeepLink {
    public String url;
    public String getUrl() { return url; }
    public org.json.JSONObject toJson() {
      try { return new org.json.JSONObject().put("url", url); } catch (org.json.JSONException e) { return null; }
    }
  }
  public AdContent content;
  /** A new ad to be filled from the ad response's JSON. */
  public static AdModel newInstance() { return new AdModel(); }
  /** Reads the ad's id from its JSON; the rest of the SDK's ad format is not known. */
  public void parseJson(org.json.JSONObject json) { id = json.optString("id", null); }
  public void setPicHost(String host) {}
  public AdContent getContent() { return content; }
  public VideoInfo video;
  public boolean playable;
  public VideoInfo getVideo() { return video; }
  public String videoCacheDir;
  public String videoChecksum;
  public String getVideoCacheDir() { return videoCacheDir; }
  public String getVideoChecksum() { return videoChecksum; }
  /** The play task of the ad's video, cached under the given folder. */
  public static com.bykv.vk.openvk.component.video.api.model.VideoTask createVideoTask(String cacheDir, AdModel ad) {
    com.bykv.vk.openvk.component.video.api.model.VideoTask task = new com.bykv.vk.openvk.component.video.api.model.VideoTask(ad.video == null ? null : ad.video.url, null, null, 0, 0);
    task.setCacheDir(cacheDir);
    return task;
  }
  /** Whether the ad's video was served from the cache. */
  public boolean isCached() { return video != null && video.cacheFlag != 0; }
  public String getId() { return id; }
  public int getInteractionType() { return interactionType; }
  public String getTargetUrl() { return targetUrl; }
  public String getDeepLinkUrl() { return deepLink == null ? null : deepLink.url; }
  public int getImageMode() { return imageMode; }
  public String getClickReportValue() { return clickReportValue; }
  public int getMediaPlayedTime() { return mediaPlayedTime; }
  public void setMediaPlayedTime(int seconds) { mediaPlayedTime = seconds; }
  public int getPlayPriority() { return playPriority; }
  public int getPlayTimeReportType() { return playTimeReportType; }
  public int getVideoClickType() { return videoClickType; }
  public int getVideoClickable() { return videoClickable; }
  public boolean hasVideoTracker() { return videoTracker != null; }
  public VideoTracker getVideoTracker() { return videoTracker; }
  public boolean isClickTriggered() { return clickTriggered; }
  public void setClickTriggered(boolean triggered) { clickTriggered = triggered; }
  public void markClicked() {}
  public boolean hasClicked() { return hasClicked; }
  public void setHasClicked(boolean clicked) { hasClicked = clicked; }
  public boolean isDownloadStarted() { return downloadStarted; }
  public void setDownloadPending(boolean pending) {}
  /** A video ad: image mode 5 (video) or 15 (vertical video). */
  public static boolean isVideoAd(AdModel model) { return model != null && (model.imageMode == 5 || model.imageMode == 15); }
  /** The third-party video trackers of the ad: each tracker's clicks at their video time. */
  public static class VideoTracker {
    public final Tracker jumpTracker = new Tracker();
    public final Tracker downloadTracker = new Tracker();
    public final Tracker clickTracker = new Tracker();
    public void setClickTag(String tag) {}
    public Tracker getJumpTracker() { return jumpTracker; }
    public Tracker getDownloadTracker() { return downloadTracker; }
    public Tracker getClickTracker() { return clickTracker; }
  }
  public static class Tracker {
    public final java.util.List<Long> clicks = new java.util.ArrayList<>();
    public void trackClick(long videoMillis) { clicks.add(videoMillis); }
    public void trackVideoClick(long videoMillis) { clicks.add(videoMillis); }
  }
  /** The ad's video: where it is fetched from. */
  public static class VideoInfo {
    public String url;
    public long videoSize;
    public int cacheFlag;
    public int width;
    public int height;
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public String getUrl() { return url; }
    public String getVideoUrl() { return url; }
    public long getVideoSize() { return videoSize; }
    public int getCacheFlag() { return cacheFlag; }
    public void setCacheFlag(int flag) { cacheFlag = flag; }
    public String secondPageUrl;
    public String cacheKey;
    public String getSecondPageUrl() { return secondPageUrl; }
    public String getVideoCacheKey() { return cacheKey; }
  }
  public static class ImageInfo extends ImageModel {
    public String getImageUrl() { return url; }
  }
  /** The advertised app's store data. */
  public static class AppInfo {
    public double score;
    public int commentCount;
    public long appSize;
    public String appCategory;
    public double getScore() { return score; }
    public int getCommentCount() { return commentCount; }
    public long getAppSize() { return appSize; }
    public String getAppCategory() { return appCategory; }
    public String appName;
    public String downloadUrl;
    public String packageName;
    public String getAppName() { return appName; }
    public String getDownloadUrl() { return downloadUrl; }
    public String getPackageName() { return packageName; }
  }
  /** The ad's texts for a template, and the key of its cached template entry. */
  public static class TextInfo {
    public String title;
    public String description;
    public String cacheKey;
    public String tag;
    public TextInfo() {}
    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getCacheKey() { return cacheKey; }
    public String getTag() { return tag; }
  }
  // What the copy's event reporting reads of an ad (report, report2, imageloader); the SDK's ad response would set it.
  public String creativeId;
  public String placementId;
  public String slotId;
  public String logId;
  public String uid;
  public String desc;
  public String score;
  public String expireTime;
  public String imageUrl;
  public String clickUrl;
  public int creativeType;
  public int templateId;
  public int renderType;
  public int width;
  public int height;
  public long renderTime;
  public long loadTime;
  public boolean muted;
  public boolean reported;
  public boolean splashAd;
  public boolean nativeStyle;
  public int mode;
  public long sequence;
  public String bidId;
  public long getSequence() { return sequence; }
  /** Whether the SDK parsed the ad whole: an ad is made with its id at least. */
  public boolean isValid() { return id != null; }
  public String getBidId() { return bidId; }
  public boolean trackingEnabled;
  public boolean offsetTrackingEnabled;
  public java.util.List<com.bytedance.sdk.openadsdk.core.tracking.offset.AdEvent> trackingData = new java.util.ArrayList<>();
  /** Readies the ad's state before its show is reported: the SDK's ad state is not rebuilt, so nothing changes. */
  public void prepareReport() {}
  public boolean isTrackingEnabled() { return trackingEnabled; }
  public boolean isOffsetTrackingEnabled() { return offsetTrackingEnabled; }
  public java.util.List<com.bytedance.sdk.openadsdk.core.tracking.offset.AdEvent> getTrackingData() { return trackingData; }
  public boolean marked;
  public int getMode() { return mode; }
  public boolean isMarked() { return marked; }
  public Meta meta;
  public MaterialInfo materialInfo;
  public NativeAd nativeAd;
  public java.util.Map<String, Object> extraMap;
  public org.json.JSONObject extraJson;
  public java.util.List<String> trackUrls = new java.util.ArrayList<>();
  public java.util.List<String> macroUrls = new java.util.ArrayList<>();
  public String getCreativeId() { return creativeId; }
  public String getPlacementId() { return placementId; }
  public String getSlotId() { return slotId; }
  public String getLogId() { return logId; }
  public String getUid() { return uid; }
  public String getDesc() { return desc; }
  public String getScore() { return score; }
  public String getExpireTime() { return expireTime; }
  public String getImageUrl() { return imageUrl; }
  public String getClickUrl() { return clickUrl; }
  public int getCreativeType() { return creativeType; }
  public int getTemplateId() { return templateId; }
  public int getRenderType() { return renderType; }
  public int getWidth() { return width; }
  public int getHeight() { return height; }
  public long getRenderTime() { return renderTime; }
  public long getLoadTime() { return loadTime; }
  public boolean isMuted() { return muted; }
  public boolean isReported() { return reported; }
  public boolean isSplashAd() { return splashAd; }
  public Meta getMeta() { return meta; }
  public MaterialInfo getMaterialInfo() { return materialInfo; }
  public NativeAd getNativeAd() { return nativeAd; }
  public java.util.Map<String, Object> getExtraMap() { return extraMap; }
  public org.json.JSONObject getExtraJson() { return extraJson; }
  // What the copy's video reports read of an ad: its report extra, the cache folder kind and how many ads came with it.
  public String reportExtra;
  public int cacheDirType;
  public int adCount;
  public String getReportExtra() { return reportExtra; }
  public int getCacheDirType() { return cacheDirType; }
  public int getAdCount() { return adCount; }
  public java.util.List<String> getTrackUrls() { return trackUrls; }
  public java.util.List<String> getMacroUrls() { return macroUrls; }
  public static boolean isNativeStyle(AdModel model) { return model != null && model.nativeStyle; }
  /** A time in seconds that the SDK writes as text; 0 when the text holds none. */
  public static long parseTimestamp(String text) {
    try {
      return Long.parseLong(text.trim());
    } catch (Exception e) {
      return 0L;
    }
  }
  public static long parseTime(String text) { return parseTimestamp(text); }
  /** A status that the SDK writes as text; 0 when the text holds none. */
  public static int parseStatus(String text) { return (int) parseTimestamp(text); }
  /** The ad's meta entry: its id, name and value. */
  public static class Meta {
    public String metaId;
    public String metaName;
    public String metaValue;
    public String getMetaId() { return metaId; }
    public String getMetaName() { return metaName; }
    public String getMetaValue() { return metaValue; }
  }
  /** The ad's material: its id and type. */
  public static class MaterialInfo {
    public String materialId;
    public int materialType;
    public String getMaterialId() { return materialId; }
    public int getMaterialType() { return materialType; }
  }
  /** The native ad's kind. */
  public static class NativeAd {
    public int nativeAdType;
    public int getNativeAdType() { return nativeAdType; }
  }
  // What the native ad loader and the native video controller read of an ad.
  public int adType;
  public int codeId;
  public VideoInfo extraVideo;
  public int renderMode;
  public boolean omEnabled;
  public com.bytedance.sdk.openadsdk.core.h.a_2 adBundle;
  public int layoutMode;
  public Object customLayout;
  public int displayPercent;
  public int orientation;
  public boolean forceFit;
  public int getCodeId() { return codeId; }
  public boolean isNativeAd() { return nativeStyle; }
  public VideoInfo getExtraVideo() { return extraVideo; }
  public int getRenderMode() { return renderMode; }
  public boolean isOmEnabled() { return omEnabled; }
  public com.bytedance.sdk.openadsdk.core.h.a_2 getAdBundle() { return adBundle; }
  public int getLayoutMode() { return layoutMode; }
  public String getIdentifier() { return id; }
  public Object getCustomLayout() { return customLayout; }
  public int getDisplayPercent() { return displayPercent; }
  public int getOrientation() { return orientation; }
  public VideoInfo getVideoInfo() { return video; }
  public void setPlayPosition(long position) {}
  // The reward screen's data of the ad (its landing and playable pages).
  public float aspectRatio;
  public int rewardDuration;
  public float progressPercent;
  public String logExtra;
  public String reportValue;
  public String geckoChannel;
  public boolean playableLoading;
  public boolean directClick;
  public boolean landingPageType;
  public boolean interactionDisabled;
  public Object extraData;
  public float getAspectRatio() { return aspectRatio; }
  public int getRewardDuration() { return rewardDuration; }
  public float getProgressPercent() { return progressPercent; }
  public String getLogExtra() { return logExtra; }
  public String getReportValue() { return reportValue; }
  public String getExtraInfo() { return logExtra; }
  public String getGeckoChannel() { return geckoChannel; }
  public boolean isGeckoDisabled() { return android.text.TextUtils.isEmpty(geckoChannel); }
  public boolean hasPlayableLoading() { return playableLoading; }
  public boolean isPlayableProgressEnabled() { return playable; }
  public boolean isDirectClickEnabled() { return directClick; }
  public boolean isLandingPageType() { return landingPageType; }
  public boolean isInteractionDisabled() { return interactionDisabled; }
  public MaterialInfo getMaterialMeta() { return materialInfo; }
  public Object getExtra() { return extraData; }
  public void setExtra(Object extra, int source) { extraData = extra; }
  public static boolean isLandingPageEnabled(AdModel ad) { return ad != null && !android.text.TextUtils.isEmpty(ad.getTargetUrl()); }
  public static boolean isNativeEndCard(AdModel ad) { return ad != null && !isLandingPageEnabled(ad) && !AdTypeChecker.isPlayableVideo(ad); }
  public static boolean isPlayableReportEnabled(AdModel ad) { return AdTypeChecker.isPlayableVideo(ad); }
  public String playableUrl;
  public String playableConfig;
  public int loadingTimeout;
  public boolean videoLandingPage;
  public static String getRenderUrl(int renderType, AdModel ad) { return ad == null || ad.templateInfo == null ? null : ad.templateInfo.url; }
  public static boolean supportsLoadingPage(AdModel ad) { return ad != null && ad.playableLoading; }
  // The reward end card's data of the ad.
  public int endCardType;
  public int templateType;
  public int styleType;
  public float completionPercent;
  public boolean soundEnabled = true;
  public boolean endCardEnabled;
  public java.util.List<ImageMaterial> imageList;
  public int getEndCardType() { return endCardType; }
  public int getTemplateType() { return templateType; }
  public int getStyleType() { return styleType; }
  public float getCompletionPercent() { return completionPercent; }
  public boolean isSoundEnabled() { return soundEnabled; }
  public boolean isSoundShown() { return soundEnabled; }
  public java.util.List<ImageMaterial> getImageList() { return imageList; }
  public static boolean isInteractive(AdModel ad) { return AdTypeChecker.isPlayableVideo(ad); }
  public static boolean isEndCardEnabled(AdModel ad) { return ad != null && ad.endCardEnabled; }
}
