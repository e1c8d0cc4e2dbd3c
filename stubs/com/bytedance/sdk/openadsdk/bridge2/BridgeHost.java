// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.bridge2.BridgeHost, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.bridge2;

/**
 * Builds a host through create, which keeps the context and ApiBridge, ignores the WebView and
 * handler, and wraps itself in a JsSensorBridge. invokeMethod, getSupportedMethods and destroy all
 * go to that sensor bridge, so they need a host made by create; one from the bare constructor has
 * none. The builder-style setters store nothing and return the same host, most getters give null,
 * and the other methods do nothing.
 */
public class BridgeHost {
  public BridgeHost() {}
  public void sendEvent(String p0, org.json.JSONObject p1) {}
  public com.bytedance.sdk.openadsdk.bridge2.ApiBridge getApiBridge() { return apiBridge; }
  public android.content.Context getContext() { return context; }
  public org.json.JSONObject getOptionalData() { return null; }
  public String getName() { return null; }
  public String getVersion() { return null; }
  public String getType() { return null; }
  public String getMode() { return null; }
  public String getChannel() { return null; }
  public java.util.Map<String,String> getExtraParams() { return null; }
  public Object getResult() { return null; }
  public String getValue() { return null; }
  public org.json.JSONObject getStatus() { return null; }
  public org.json.JSONObject getInfo() { return null; }
  public void close() {}
  public void postEvent(String p0, org.json.JSONObject p1) {}
  public void open(org.json.JSONObject p0) {}
  public void update(org.json.JSONObject p0) {}
  public void submit(org.json.JSONObject p0) {}
  public org.json.JSONObject getState() { return null; }
  public void cancel() {}
  public void handleMessage(org.json.JSONObject p0) {}
  public org.json.JSONObject getConfig() { return null; }
  public org.json.JSONObject getMeta() { return null; }
  public org.json.JSONObject getPayload() { return null; }
  public void setData(org.json.JSONObject p0) {}
  public void setConfig(org.json.JSONObject p0) {}
  public void setState(org.json.JSONObject p0) {}
  public void setStyle(org.json.JSONObject p0) {}
  public org.json.JSONObject getExtraData() { return null; }
  public void show() {}
  public void track(org.json.JSONObject p0) {}
  public void hide() {}
  public void pause() {}
  public void resume() {}
  public void start() {}
  public void report(org.json.JSONObject p0) {}
  public void record(org.json.JSONObject p0) {}
  public void stop() {}
  public void reset() {}
  public void finish() {}
  public void handleClick(org.json.JSONObject p0) {}
  public void refresh() {}
  public void handleAction(org.json.JSONObject p0) {}
  public void reload() {}
  public void handleResult(org.json.JSONObject p0) {}
  public org.json.JSONObject query(org.json.JSONObject p0) { return null; }
  public org.json.JSONObject request(org.json.JSONObject p0) { return null; }
  public void sendEvent(String p0) {}
  public void reportError(int p0, String p1) {}

  // A playable's bridge on its page: the page's calls go to its sensor bridge; what it is set up with and told would go to
  // the page's script, which the SDK's bridge core (not here) runs, so it is taken and nothing follows.
  public android.content.Context context;
  private JsSensorBridge sensorBridge;
  public ApiBridge apiBridge;

  public static BridgeHost create(android.content.Context context, android.webkit.WebView webView, JsEventHandler handler, ApiBridge apiBridge) {
    BridgeHost host = new BridgeHost();
    host.context = context;
    host.apiBridge = apiBridge;
    host.sensorBridge = new JsSensorBridge(host);
    return host;
  }

  public BridgeHost setUrl(String url) { return this; }
  public BridgeHost setDeviceId(String id) { return this; }
  public BridgeHost setSdkVersion(String version) { return this; }
  public BridgeHost setAdData(org.json.JSONObject data) { return this; }
  public BridgeHost addParam(String key, String value) { return this; }
  public BridgeHost setAppName(String name) { return this; }
  public BridgeHost setAppVersion(String version) { return this; }
  public BridgeHost setDebugEnabled(boolean debug) { return this; }
  public BridgeHost setDomStorageEnabled(boolean enabled) { return this; }
  public BridgeHost setLoadingTimeout(int seconds) { return this; }
  public BridgeHost setCountdownSeconds(int seconds) { return this; }
  public BridgeHost setShowLoading(boolean show) { return this; }
  public void setPlayableConfig(String config) {}
  public void setViewable(boolean viewable) {}
  public void onLoadingShow() {}
  public void sendCommand(String command) {}
  public void sendMessage(int code, String errorCode, String message) {}
  public void sendResult(boolean finished, String errorCode, int code) {}
  public void destroy() { sensorBridge.unregisterSensors(); }
  public java.util.Set<String> getSupportedMethods() { return sensorBridge.getHandlerNames(); }
  public org.json.JSONObject invokeMethod(String method, org.json.JSONObject data) { return sensorBridge.dispatch(method, data); }
}
