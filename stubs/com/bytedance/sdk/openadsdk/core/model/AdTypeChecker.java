// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.model.AdTypeChecker, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

public class AdTypeChecker {
  public AdTypeChecker() {}
  public static boolean isVideoType(AdModel model) { return AdModel.isVideoAd(model); }
  /** The ad opens a landing page when it has a target URL. */
  public static boolean canOpenLanding(AdModel model) { return AdModel.isLandingPageEnabled(model); }
  public static boolean isVideoAd(AdModel model) { return AdModel.isVideoAd(model); }
  public static boolean isPlayableVideo(AdModel model) { return model != null && model.playable; }
  public static boolean isExcluded(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return false; }
  // What the reward screen asks of its ad, read from the stand-in ad's data.
  public static String getLandingUrl(AdModel ad) { return ad == null ? null : ad.getTargetUrl(); }
  public static String getClickUrl(AdModel ad) { return getLandingUrl(ad); }
  public static String getPlayableUrl(AdModel ad) { return ad == null ? null : ad.playableUrl; }
  public static String getPlayableConfig(AdModel ad) { return ad == null ? null : ad.playableConfig; }
  public static int getLoadingTimeoutSeconds(AdModel ad) { return ad == null ? 0 : ad.loadingTimeout; }
  public static boolean hasSecondPage(AdModel ad) { return ad != null && ad.video != null && !android.text.TextUtils.isEmpty(ad.video.secondPageUrl); }
  public static boolean isVideoLandingPage(AdModel ad) { return ad != null && ad.videoLandingPage; }
  public static boolean isPlayable(AdModel ad) { return isPlayableVideo(ad); }
  public static boolean isPlayableOnly(AdModel ad) { return isPlayable(ad) && ad.video == null; }
  public static boolean isPlayableInteractive(AdModel ad) { return isPlayableLoadingEnabled(ad); }
  public static boolean isPlayableLoadingEnabled(AdModel ad) { return isPlayable(ad) && ad.playableLoading; }
  public static boolean isLoadingReportEnabled(AdModel ad) { return isPlayableLoadingEnabled(ad); }
  public static boolean needsClickToClose(AdModel ad) { return false; }
  public static boolean shouldSkipLoading(AdModel ad) { return !AdModel.supportsLoadingPage(ad); }
  public static int toReportCode(int code) { return code; }
  public static boolean isEndCardEnabled(AdModel ad) { return AdModel.isEndCardEnabled(ad); }
  public static boolean isPreloadType(AdModel ad) { return false; }
  public static boolean isCountdownType(AdModel ad) { return false; }
  public static boolean needsRewardCheck(AdModel ad) { return isPlayable(ad); }
  public static boolean isSpecialScene(AdModel ad) { return false; }
}
