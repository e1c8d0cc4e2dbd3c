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
  public static String getOperatorName() {
    android.content.Context context = com.bytedance.sdk.openadsdk.core.AppContext.getContext();
    android.telephony.TelephonyManager manager = context == null ? null : (android.telephony.TelephonyManager) context.getSystemService(android.content.Context.TELEPHONY_SERVICE);
    return manager == null ? "" : manager.getNetworkOperatorName();
  }
  public static class IntentResolution {
    public IntentResolution() {}
  }
}
