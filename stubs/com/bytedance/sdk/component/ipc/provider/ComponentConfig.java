// Stand-in for the ad SDK class com.bytedance.sdk.component.ipc.provider.ComponentConfig, which this copy lacks: only the members its callers use (pangle-core; the defaults, pangle-components).
package com.bytedance.sdk.component.ipc.provider;

public interface ComponentConfig {
  boolean isDebugMode();
  String getName();
  String encrypt(String p0);
  String decrypt(String p0);
  boolean isMultiProcess();
  com.bytedance.sdk.component.ipc.provider.ResponseInfo getNetworkHook();
  /** The same as isDebugMode(). */
  default boolean isDebugEnabled() { return isDebugMode(); }
  /** The host's logger; none by default. */
  default Object getLogger() { return null; }
  /** 0: this process sends, 1: another process sends, 2: both. */
  default int getMode() { return isMultiProcess() ? 1 : 0; }
  default boolean isCollecting() { return isDebugMode(); }
  default boolean isEnabled() { return true; }
  default boolean isVerbose() { return isDebugMode(); }
  /** The config's name. */
  default String getValue() { return getName(); }
  /** The same as getNetworkHook(). */
  default ResponseInfo getResponseInfo() { return getNetworkHook(); }
  public static class ConfigCenter {
    public ConfigCenter() {}
  }
}
