// Stand-in for the resource updater SDK's HTTP answer (not in the first commit).
package com.bykv.vk.openvk.preload.geckox.net;

import java.util.Map;

public class Response {
  public final Map<String, String> headers;
  public final String body;
  public final int code;
  public final String msg;

  public Response(Map<String, String> headers, String body, int code, String msg) {
    this.headers = headers;
    this.body = body;
    this.code = code;
    this.msg = msg;
  }
}
