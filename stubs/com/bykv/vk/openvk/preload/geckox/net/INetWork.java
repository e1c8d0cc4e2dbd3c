// Stand-in for the ad SDK class com.bykv.vk.openvk.preload.geckox.net.INetWork, which this copy lacks: only the members its callers use (pangle-core, bykv-insight).
package com.bykv.vk.openvk.preload.geckox.net;

public interface INetWork {
  void downloadFile(String p0, long p1, com.bykv.vk.openvk.preload.geckox.buffer.stream.BufferOutputStream p2) throws Exception;

  Response doPost(String url, String body) throws Exception;

  Response doGet(String url) throws Exception;

  Response doPost(String url, java.util.List<android.util.Pair<String, String>> params) throws Exception;
}
