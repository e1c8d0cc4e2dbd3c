// Stand-in for the ad SDK class com.bytedance.sdk.component.config.RequestConfig, which this copy lacks: only the members its callers use (pangle-core; the defaults, pangle-components).
package com.bytedance.sdk.component.config;

public interface RequestConfig {
  int getAppId();
  String[] getTrustedHosts();
  String getStoredString(android.content.Context p0, String p1, String p2);
  void storeValues(android.content.Context p0, java.util.Map<String, ?> p1);
  android.location.Address getAddress(android.content.Context p0);
  String getAppName();
  String getAppVersion();
  int getSdkVersionCode();
  String getProcessName();
  /** The slot id of these settings: the app id. */
  default int getId() { return getAppId(); }
  default String getChannel() { return null; }
  /** The hosts that settings are fetched from. */
  default String[] getConfigUrls() { return getTrustedHosts(); }
  default android.location.Address getLocation(android.content.Context context) { return getAddress(context); }
  default int getVersionCode() { return getSdkVersionCode(); }
  default String getVersionName() { return getAppVersion(); }
  /** Keeps values: the same as storeValues. */
  default void report(android.content.Context context, java.util.Map<String, ?> values) { storeValues(context, values); }
  /** Reads a kept value: the same as getStoredString. */
  default String read(android.content.Context context, String key, String fallback) { return getStoredString(context, key, fallback); }
}
