// Stand-in for the ad SDK class com.bykv.vk.openvk.preload.geckox.net.Response, which this copy lacks: only the members its callers use (pangle-core).
package com.bykv.vk.openvk.preload.geckox.net;

public class Response {
  public Response() {}
  public Response(java.util.Map<String,String> p0, String p1, int p2, Object p3) {}
}
