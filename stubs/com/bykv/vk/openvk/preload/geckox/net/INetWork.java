// Stand-in for the ad SDK class com.bykv.vk.openvk.preload.geckox.net.INetWork, which this copy lacks: only the members its callers use (pangle-core).
package com.bykv.vk.openvk.preload.geckox.net;

public interface INetWork {
  com.bykv.vk.openvk.preload.geckox.net.Response doGet(String p0) throws Exception;
  com.bykv.vk.openvk.preload.geckox.net.Response doPost(String p0, java.util.List<android.util.Pair<String, String>> p1) throws Exception;
  void downloadFile(String p0, long p1, com.bykv.vk.openvk.preload.geckox.buffer.stream.BufferOutputStream p2) throws Exception;
  default Object connectTimeout(int p0, java.util.concurrent.TimeUnit p1) { return null; }
  default Object get() { return null; }
  default String string() { return null; }
  default CharSequence url(String p0) { return null; }
  default java.io.InputStream byteStream() { return null; }
}
