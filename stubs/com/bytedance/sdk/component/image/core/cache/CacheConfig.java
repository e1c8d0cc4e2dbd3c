// Stand-in for the ad SDK class com.bytedance.sdk.component.image.core.cache.CacheConfig, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.image.core.cache;

public class CacheConfig {
  public CacheConfig() {}
  public CacheConfig(int p0, long p1, java.io.File p2) {}
}
