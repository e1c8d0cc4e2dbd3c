// Stand-in for the ad SDK's batch upload switch (com.bytedance.sdk.openadsdk.core.settings.BatchUploadSettings, not in
// the copy): no server settings turn it on (pangle-core).
package com.bytedance.sdk.openadsdk.core.settings;

public class BatchUploadSettings {
  public static boolean isEnabled() { return false; }
}
