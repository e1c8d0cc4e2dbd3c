// Stand-in for the ad SDK class com.bykv.vk.openvk.preload.falconx.loader.ILoader, which this copy lacks: only the members its callers use (pangle-core).
package com.bykv.vk.openvk.preload.falconx.loader;

public class ILoader {
  public ILoader() {}
}
