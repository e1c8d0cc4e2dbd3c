// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.model.AdModel, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class AdModel {
  private static com.bytedance.sdk.openadsdk.core.model.AdModel shared;
  public AdModel() {}
  public String getId() { return null; }
  public static boolean isVideoAd(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return false; }
  public int getInteractionType() { return 0; }
  public int getPlayedDuration() { return 0; }
  public boolean isNativeAd() { return false; }
  public com.bytedance.sdk.openadsdk.core.model.Video getVideo() { return new com.bytedance.sdk.openadsdk.core.model.Video(); }
  public int getCodeId() { return 0; }
  public Object getExtraVideo() { return null; }
  public int getCacheDirType() { return 0; }
  public int getRenderMode() { return 0; }
  public static Object createVideoTask(String p0, com.bytedance.sdk.openadsdk.core.model.AdModel p1) { return null; }
  public String getVideoCacheDir() { return null; }
  public String getVideoChecksum() { return null; }
  public static boolean isNativeEndCard(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return false; }
  public boolean isLandingPageType() { return false; }
  public boolean isDirectClickEnabled() { return false; }
  public boolean isGeckoDisabled() { return false; }
  public String getGeckoChannel() { return null; }
  public static boolean isLandingPageEnabled(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return false; }
  public com.bykv.vk.openvk.component.video.api.model.VideoInfo getVideoInfo() { return new com.bykv.vk.openvk.component.video.api.model.VideoInfo(); }
  public String getAdId() { return null; }
  public Object getMaterialMeta() { return null; }
  public boolean isPlayableProgressEnabled() { return false; }
  public String getRequestId() { return null; }
  public Object getLogExtra() { return null; }
  public static boolean isPlayableReportEnabled(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return false; }
  public float getAspectRatio() { return 0; }
  public com.bytedance.sdk.openadsdk.core.model.ExtraJson getExtraJson() { return new com.bytedance.sdk.openadsdk.core.model.ExtraJson(); }
  public static Object getSequence() { return null; }
  public static CharSequence getCreativeId() { return null; }
  public static int getTemplateId() { return 0; }
  public static int getBidId() { return 0; }
  public boolean isValid() { return false; }
  public boolean hasPlayableLoading() { return false; }
  public com.bytedance.sdk.openadsdk.core.model.AppInfo getAppInfo() { return new com.bytedance.sdk.openadsdk.core.model.AppInfo(); }
  public com.bytedance.sdk.openadsdk.core.model.ImageModel getIcon() { return new com.bytedance.sdk.openadsdk.core.model.ImageModel(); }
  public String getTitle() { return null; }
  public Object getExtraInfo() { return null; }
  public int getRewardDuration() { return 0; }
  public static boolean supportsLoadingPage(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return false; }
  public com.bytedance.sdk.openadsdk.core.model.TemplateConfig getTemplateConfig() { return new com.bytedance.sdk.openadsdk.core.model.TemplateConfig(); }
  public Object getExtra() { return null; }
  public static boolean isInteractive(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return false; }
  public int getCompletionPercent() { return 0; }
  public CharSequence getDescription() { return null; }
  public CharSequence getSource() { return null; }
  public boolean isInteractionDisabled() { return false; }
  public int getProgressPercent() { return 0; }
  public Object getReportValue() { return null; }
  public boolean isCached() { return false; }
  public com.bytedance.sdk.openadsdk.core.model.TextInfo getTextInfo() { return new com.bytedance.sdk.openadsdk.core.model.TextInfo(); }
  public int getAdType() { return 0; }
  public java.util.List<com.bytedance.sdk.openadsdk.core.model.AppLovinSdkImpl> getSdkList() { return null; }
  public Object getButtonText() { return null; }
  public Object getImageMode() { return null; }
  public Object getVideoConfig() { return null; }
  public Object getTemplateInfo() { return null; }
  public String getDeepLinkUrl() { return null; }
  public Object getActionTarget() { return null; }
  public boolean isOmEnabled() { return false; }
  public com.bytedance.sdk.openadsdk.core.model.AdBundle getAdBundle() { return new com.bytedance.sdk.openadsdk.core.model.AdBundle(); }
  public void prepareReport() {}
  public boolean isTrackingEnabled() { return false; }
  public boolean isOffsetTrackingEnabled() { return false; }
  public java.util.List<com.bytedance.sdk.openadsdk.core.tracking.offset.AdEvent> getTrackingData() { return null; }
  public boolean isTrackingSkipped() { return false; }
  public int getDisplayType() { return 0; }
  public static boolean isEligible(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return false; }
  public Object getMediaInfo() { return null; }
  public String getImageUrl() { return null; }
  public String getClickUrl() { return null; }
  public int getDuration() { return 0; }
  public static com.bytedance.sdk.openadsdk.core.model.AdModel newInstance() { return shared == null ? (shared = new com.bytedance.sdk.openadsdk.core.model.AdModel()) : shared; }
  public void parseJson(org.json.JSONObject p0) {}
  public void setPicHost(String p0) {}
  public com.bytedance.sdk.openadsdk.core.model.AdContent getContent() { return new com.bytedance.sdk.openadsdk.core.model.AdContent(); }
  public boolean isMuted() { return false; }
  public static boolean isNativeStyle(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return false; }
  public Object getMeta() { return null; }
  public Object getMaterialInfo() { return null; }
  public Object getNativeAd() { return null; }
  public Object getSlotId() { return null; }
  public Object getRenderTime() { return null; }
  public Object getLogId() { return null; }
  public Object getUid() { return null; }
  public Object getExpireTime() { return null; }
  public Object getCreativeType() { return null; }
  public static int parseTimestamp(String p0) { return 0; }
  public java.util.List<String> getTrackUrls() { return null; }
  public Object getDesc() { return null; }
  public int getLoadTime() { return 0; }
  public String getScore() { return null; }
  public Object getExtraMap() { return null; }
  public boolean isReported() { return false; }
  public boolean isSplashAd() { return false; }
  public java.util.List<com.bytedance.sdk.openadsdk.core.tracking.offset.AdEvent> getMacroUrls() { return null; }
  public Object getRenderType() { return null; }
  public Object getPlacementId() { return null; }
  public Object getWidth() { return null; }
  public Object getHeight() { return null; }
  public int getMode() { return 0; }
  public boolean isMarked() { return false; }
  public static long parseTime(String p0) { return 0; }
  public static int parseStatus(String p0) { return 0; }
  public CharSequence getTrackingValue() { return null; }
  public Object getReportExtra() { return null; }
  public Object getAdCount() { return null; }
  public void setExtra(Object p0, int p1) {}
  public void setClickTriggered(boolean p0) {}
  public void markClicked() {}
  public boolean hasClicked() { return false; }
  public void setHasClicked(boolean p0) {}
  public String getClickReportValue() { return null; }
  public int getMediaPlayedTime() { return 0; }
  public void setMediaPlayedTime(int p0) {}
  public boolean hasVideoTracker() { return false; }
  public int getPlayTimeReportType() { return 0; }
  public Object getVideoTracker() { return null; }
  public String getTargetUrl() { return null; }
  public boolean isDownloadStarted() { return false; }
  public boolean isClickTriggered() { return false; }
  public void setDownloadPending(boolean p0) {}
  public int getPlayPriority() { return 0; }
  public int getVideoClickType() { return 0; }
  public int getVideoClickable() { return 0; }
  public int getTemplateType() { return 0; }
  public int getEndCardType() { return 0; }
  public Object isSoundEnabled() { return null; }
  public java.util.List<com.bytedance.sdk.openadsdk.core.model.ImageMaterial> getImageList() { return null; }
  public com.bytedance.sdk.openadsdk.core.model.AdContent getAdContent() { return new com.bytedance.sdk.openadsdk.core.model.AdContent(); }
  public Object getDeepLink() { return null; }
  public void setClickHandled(boolean p0) {}
  public int getReportMode() { return 0; }
  public boolean isClickHandled() { return false; }
  public int getOpenAppType() { return 0; }
  public static class TextInfo {
    public TextInfo() {}
  }
}
