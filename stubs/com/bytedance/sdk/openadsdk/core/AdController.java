// Stand-in for the ad SDK's web ad controller (com.bytedance.sdk.openadsdk.core.AdController), which the copy's JS
// bridge handlers hand a page's calls to, bound to its page's web view; the SDK's ad core is not rebuilt, so each call is taken and nothing follows (pangle-core).
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.audio.ResultCallback;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import org.json.JSONObject;

public class AdController implements com.bytedance.sdk.component.adexpress.webview.ScriptCallback {
  public com.bytedance.sdk.component.widget.SSWebView webView;
  public com.bytedance.sdk.openadsdk.core.widget.webview.WebViewLifecycle lifecycleListener;

  public AdController() {}

  public AdController(android.content.Context context) {}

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

  // A reward screen's page bridge: what it is told about its ad and page, and the events it sends the page.
  public android.view.View targetView;
  private com.bytedance.sdk.component.bridge.JsBridge jsBridge;

  public AdController setAdInfo(AdModel adInfo) { return this; }
  public AdController setAdId(String adId) { return this; }
  public AdController setLogExtra(String logExtra) { return this; }
  public AdController setSource(int source) { return this; }
  public AdController setRequestId(String requestId) { return this; }
  public AdController setEventTag(String eventTag) { return this; }
  public AdController setTargetView(android.view.View view) { this.targetView = view; return this; }
  public AdController setExtraParams(java.util.Map<String, Object> params) { return this; }
  public AdController setSizeProvider(com.bytedance.sdk.openadsdk.component.reward.click.ViewSizeProvider provider) { return this; }
  public AdController setLoadTracker(com.bytedance.sdk.openadsdk.report.stats.LandingPageTracker tracker) { return this; }
  public AdController setActionListener(com.bytedance.sdk.openadsdk.core.widget.WebViewActionListener listener) { return this; }
  public AdController setSecondPageListener(SecondPageListener listener) { return this; }
  public AdController setAdListener(com.bytedance.sdk.openadsdk.IRewardAdInteractionListener listener) { return this; }
  public AdController setRenderListener(com.bytedance.sdk.openadsdk.jsbridge.RenderListener listener) { return this; }
  public AdController setRenderCallback(com.bytedance.sdk.openadsdk.jsbridge.RenderCallback callback) { return this; }
  public AdController setPlayableCallback(Object callback) { return this; }
  public void setUrlFlag(boolean flag) {}
  public void setVisible(boolean visible) {}
  public void setPlayableLoaded(boolean loaded) {}
  public void pause() {}
  public void resume() {}
  public void destroy() {}

  /** Whether the page told the bridge how it rendered. */
  public boolean hasRendered() { return false; }

  /** Sends an event to the page's script: taken, as each call is. */
  public void sendEvent(String event, JSONObject data) {}

  /** The page's script bridge, made on its web view when first asked for, with the copy's handlers on it. */
  public com.bytedance.sdk.component.bridge.JsBridge getJsBridge() {
    if (jsBridge == null && webView != null) {
      jsBridge = new com.bytedance.sdk.component.bridge.JsBridge(com.bytedance.sdk.component.bridge.JsBridge.configure(webView.getWebView()));
      com.bytedance.sdk.openadsdk.jsbridge.AdControlHandler.register(jsBridge, this);
      com.bytedance.sdk.openadsdk.jsbridge.AdDataHandler.register(jsBridge, this);
      com.bytedance.sdk.openadsdk.jsbridge.ClickHandler.register(jsBridge, this);
      com.bytedance.sdk.openadsdk.jsbridge.MuteHandler.register(jsBridge, this);
      com.bytedance.sdk.openadsdk.jsbridge.ProxyHandler.register(jsBridge, this);
      com.bytedance.sdk.openadsdk.jsbridge.RequestHandler.register(jsBridge, this);
      com.bytedance.sdk.openadsdk.jsbridge.ShowHandler.register(jsBridge, this);
      com.bytedance.sdk.openadsdk.jsbridge.TouchPreventHandler.register(jsBridge, webView);
    }
    return jsBridge;
  }

  public interface SecondPageListener {
    void onTriggered();
  }
  public void setRewardListener(com.bytedance.sdk.openadsdk.listener.RewardStateListener listener) {}
}
