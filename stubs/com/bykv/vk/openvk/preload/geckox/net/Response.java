// Stand-in for the ad SDK class com.bykv.vk.openvk.preload.geckox.net.Response, which this copy lacks: only the members its callers use (pangle-core).
package com.bykv.vk.openvk.preload.geckox.net;

public class Response {
  public Response() {}
}
