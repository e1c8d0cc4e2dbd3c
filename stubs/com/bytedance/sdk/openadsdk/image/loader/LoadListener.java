// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.image.loader.LoadListener, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.image.loader;

public class LoadListener {
  public LoadListener() {}
}
