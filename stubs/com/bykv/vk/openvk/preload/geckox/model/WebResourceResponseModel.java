// Stand-in for the resource updater SDK's offline answer to a page's request (not in the first commit): the response
// found, if any, and a status code (pangle-core).
package com.bykv.vk.openvk.preload.geckox.model;

import android.webkit.WebResourceResponse;

public class WebResourceResponseModel {
  private final WebResourceResponse response;
  private final int msg;

  public WebResourceResponseModel(WebResourceResponse response, int msg) {
    this.response = response;
    this.msg = msg;
  }

  public WebResourceResponse getWebResourceResponse() { return response; }

  public int getMsg() { return msg; }
}
