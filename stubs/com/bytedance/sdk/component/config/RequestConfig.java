// Stand-in for the ad SDK class com.bytedance.sdk.component.config.RequestConfig, which this copy lacks: only the members its callers use (pangle-core).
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
  default String getSiteId() { return null; }
  default int getId() { return 0; }
}
