// Stand-in for the ad SDK class com.bytedance.sdk.component.net.request.AbstractCacheLoader, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.net.request;

public class AbstractCacheLoader {
  public AbstractCacheLoader() {}
  public void addHeader(String p0, String p1) {}
}
