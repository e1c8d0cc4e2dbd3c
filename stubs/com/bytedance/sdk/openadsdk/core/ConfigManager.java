// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.ConfigManager, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core;

public class ConfigManager {
  public ConfigManager() {}
}
