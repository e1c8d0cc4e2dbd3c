// Stand-in for the ad SDK class com.bykv.vk.openvk.preload.geckox.model.WebResourceResponseModel, which this copy lacks: only the members its callers use (pangle-core).
package com.bykv.vk.openvk.preload.geckox.model;

public class WebResourceResponseModel {
  public WebResourceResponseModel() {}
  public android.webkit.WebResourceResponse getWebResourceResponse() { return null; }
  public int getMsg() { return 0; }
}
