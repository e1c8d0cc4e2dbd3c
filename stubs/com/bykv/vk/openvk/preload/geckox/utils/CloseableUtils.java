// Stand-in for the ad SDK class com.bykv.vk.openvk.preload.geckox.utils.CloseableUtils, which this copy lacks: closes a
// stream or file quietly (pangle-core's GeckoNetWork and bykv-insight's file buffers call it).
package com.bykv.vk.openvk.preload.geckox.utils;

import java.io.Closeable;

public class CloseableUtils {
  public CloseableUtils() {}

  public static void close(Closeable closeable) {
    if (closeable == null) return;
    try {
      closeable.close();
    } catch (Exception ignored) {
    }
  }
}
