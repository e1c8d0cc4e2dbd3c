// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.settings.BatchUploadSettings, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.settings;

public class BatchUploadSettings {
  public BatchUploadSettings() {}
  public static boolean isEnabled() { return false; }
}
