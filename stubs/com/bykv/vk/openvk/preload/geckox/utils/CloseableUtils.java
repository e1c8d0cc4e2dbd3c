// Stand-in for the ad SDK class com.bykv.vk.openvk.preload.geckox.utils.CloseableUtils, which this copy lacks: only the members its callers use (pangle-core).
package com.bykv.vk.openvk.preload.geckox.utils;

public class CloseableUtils {
  public CloseableUtils() {}
  public static void close(java.io.BufferedInputStream p0) {}
}
