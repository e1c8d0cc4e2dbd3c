// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.utils.AdUtils, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.utils;

public class AdUtils {
  public AdUtils() {}
  public static String getEventTag(com.bytedance.sdk.openadsdk.core.model.AdModel p0) { return null; }
  public static int getRegionType() { return 0; }
  public static void logError(String p0) {}
  public static Object getAppVersion(Object p0) { return null; }
  /** The user agent the SDK's requests send: the system's HTTP agent. */
  public static String getUserAgent() { return System.getProperty("http.agent", ""); }
  /** The SDK's client description: none without the SDK. */
  public static String getClientInfo() { return ""; }
  public static String getOsVersion() { return android.os.Build.VERSION.RELEASE; }
  public static String getLanguage() { return java.util.Locale.getDefault().getLanguage(); }
  /** The ad SDK's version: the SDK is not here, so it has none. */
  public static String getSdkVersion() { return ""; }
  /** The active network's Android type (ConnectivityManager.TYPE_*), or -1 with none. */
  public static int getNetworkType(android.content.Context context) {
    android.net.ConnectivityManager manager = context == null ? null : (android.net.ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
    android.net.NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
    return info == null ? -1 : info.getType();
  }
  /** Network types as NetworkUtils.getNetworkType gives them (Android's); mobile generations are not told apart here. */
  public static boolean isWifi(int type) { return type == android.net.ConnectivityManager.TYPE_WIFI; }
  public static boolean is4G(int type) { return type == android.net.ConnectivityManager.TYPE_MOBILE; }
  public static boolean is5G(int type) { return false; }
  /** Opens the deep link in the app that takes it; false when there is none or no app takes it. */
  public static boolean openDeepLink(android.content.Context context, String url) {
    if (context == null || android.text.TextUtils.isEmpty(url)) return false;
    try {
      context.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
      return true;
    } catch (android.content.ActivityNotFoundException e) {
      return false;
    }
  }
  /** The scene name of a playable's mode: the SDK's names are not known, so the mode's number. */
  public static String getSceneName(int mode) { return mode > 0 ? String.valueOf(mode) : null; }
  public static String getOperatorName() {
    android.content.Context context = com.bytedance.sdk.openadsdk.core.AppContext.getContext();
    android.telephony.TelephonyManager manager = context == null ? null : (android.telephony.TelephonyManager) context.getSystemService(android.content.Context.TELEPHONY_SERVICE);
    return manager == null ? "" : manager.getNetworkOperatorName();
  }
  /** The activities that take an intent: how many, and the one the system would pick. */
  public static class IntentResolution {
    public int matchCount;
    public android.content.ComponentName component;
    public IntentResolution() {}
  }
  public static IntentResolution resolveIntent(android.content.Context context, android.content.Intent intent) {
    IntentResolution resolution = new IntentResolution();
    if (context == null) return resolution;
    resolution.matchCount = context.getPackageManager().queryIntentActivities(intent, 0).size();
    resolution.component = intent.resolveActivity(context.getPackageManager());
    return resolution;
  }
  public static boolean isAppInstalled(android.content.Context context, String packageName) {
    try {
      context.getPackageManager().getPackageInfo(packageName, 0);
      return true;
    } catch (Exception e) {
      return false;
    }
  }
  public static android.content.Intent getLaunchIntent(android.content.Context context, String packageName) {
    return context == null ? null : context.getPackageManager().getLaunchIntentForPackage(packageName);
  }
  /** The landing source of a report tag: the SDK's tag names are hidden here, so none is told apart. */
  public static int getSourceFromTag(String tag) { return 0; }
  public static int getSourceType(String tag) { return getSourceFromTag(tag); }
  /** A slot type's report name: the SDK's names are not known, so the number. */
  public static String getSlotTypeName(int slotType) { return String.valueOf(slotType); }
  /** Opens the ad's action target (a URL or deep link). */
  public static boolean openTarget(android.content.Context context, String target) { return openDeepLink(context, target); }
  /** The SDK's API address for a path: the host is the SDK's and is not known here, so the path stays as it is. */
  public static String buildUrl(String path) { return path; }
  public static String getAdId(com.bytedance.sdk.openadsdk.core.model.AdModel model) { return model == null ? null : model.getAdId(); }
  public static String getAdKey(com.bytedance.sdk.openadsdk.core.model.AdModel model) { return model == null ? null : model.getAdId(); }
  public static String getIdentifier() { return android.os.Build.ID; }
  public static String getVersionInfo() { return getSdkVersion(); }
  public static String normalize(String value) { return value == null ? "" : value.trim(); }
  /** Appends a URL-encoded query parameter to the address. */
  public static void appendParam(StringBuilder url, String key, String value) {
    url.append(url.indexOf("?") < 0 ? '?' : '&').append(android.net.Uri.encode(key)).append('=').append(android.net.Uri.encode(value));
  }
  /** The slot type of an ad tag; the copy's tags are hidden, so every tag is the reward video slot (7). */
  public static int getAdSlotType(String tag) { return 7; }
}
