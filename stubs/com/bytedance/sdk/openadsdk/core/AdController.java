// Stand-in for the ad SDK's web ad controller (com.bytedance.sdk.openadsdk.core.AdController), which the copy's JS
// bridge handlers hand a page's calls to, bound to its page's web view; the SDK's ad core is not rebuilt, so each call is taken and nothing follows (pangle-core).
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.audio.ResultCallback;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import org.json.JSONObject;

public class AdController implements com.bytedance.sdk.component.adexpress.webview.ScriptCallback {
  public android.content.Context context;
  public com.bytedance.sdk.component.widget.SSWebView webView;
  public com.bytedance.sdk.openadsdk.core.widget.webview.WebViewLifecycle lifecycleListener;

  public AdController() {}

  public AdController(android.content.Context context) {
    this.context = context;
  }

  public AdController setWebView(com.bytedance.sdk.component.widget.SSWebView webView) {
    this.webView = webView;
    return this;
  }

  public AdController setLifecycleListener(com.bytedance.sdk.openadsdk.core.widget.webview.WebViewLifecycle listener) {
    this.lifecycleListener = listener;
    return this;
  }

  /** Binds the controller to the page's view: the page's calls come to it from then on. */
  public void attach(com.bytedance.sdk.component.widget.SSWebView view) {
    this.webView = view;
  }

  public void handleAdControl() {}

  public void handleAdData(JSONObject data) {}

  public void handleClick(JSONObject data) {}

  public void handleRequest(JSONObject data, ResultCallback callback) {}

  public void show() {}

  /** The ad the controller shows: none without the SDK's core. */
  public AdModel getAdModel() { return null; }

  public void mute(int position) {}

  /** A call a page makes to the SDK through the bridge: its kind, method name and arguments. */
  public static class BridgeRequest {
    public String type;
    public String name;
    public JSONObject params;
  }

  /** Hands a page's call to the SDK's core, which is not here to answer it. */
  public JSONObject dispatch(BridgeRequest request, int source) { return null; }
}
