// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.bridge2.BridgeHost, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.bridge2;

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

  // A playable's bridge on its page: what it is set up with and what it is told; the page's calls go to its sensor bridge.
  public android.content.Context context;
  private JsSensorBridge sensorBridge;
  public ApiBridge apiBridge;
  public final org.json.JSONObject params = new org.json.JSONObject();
  public final java.util.List<String> commands = new java.util.ArrayList<>();

  public static BridgeHost create(android.content.Context context, android.webkit.WebView webView, JsEventHandler handler, ApiBridge apiBridge) {
    BridgeHost host = new BridgeHost();
    host.context = context;
    host.apiBridge = apiBridge;
    host.sensorBridge = new JsSensorBridge(host);
    return host;
  }

  private BridgeHost put(String key, Object value) {
    try {
      params.put(key, value);
    } catch (org.json.JSONException ignored) {}
    return this;
  }

  public BridgeHost setUrl(String url) { return put("url", url); }
  public BridgeHost setDeviceId(String id) { return put("device_id", id); }
  public BridgeHost setSdkVersion(String version) { return put("sdk_version", version); }
  public BridgeHost setAdData(org.json.JSONObject data) { return put("ad_data", data); }
  public BridgeHost addParam(String key, String value) { return put(key, value); }
  public BridgeHost setAppName(String name) { return put("app_name", name); }
  public BridgeHost setAppVersion(String version) { return put("app_version", version); }
  public BridgeHost setDebugEnabled(boolean debug) { return put("debug", debug); }
  public BridgeHost setDomStorageEnabled(boolean enabled) { return put("dom_storage", enabled); }
  public BridgeHost setLoadingTimeout(int seconds) { return put("loading_timeout", seconds); }
  public BridgeHost setCountdownSeconds(int seconds) { return put("countdown", seconds); }
  public BridgeHost setShowLoading(boolean show) { return put("show_loading", show); }
  public void setPlayableConfig(String config) {}
  public void setViewable(boolean viewable) {}
  public void onLoadingShow() {}
  public void sendCommand(String command) { commands.add(command); }
  public void sendMessage(int code, String errorCode, String message) { commands.add(String.valueOf(code)); }
  public void sendResult(boolean finished, String errorCode, int code) { commands.add(String.valueOf(finished)); }
  public void destroy() { sensorBridge.unregisterSensors(); }
  public java.util.Set<String> getSupportedMethods() { return sensorBridge.getHandlerNames(); }
  public org.json.JSONObject invokeMethod(String method, org.json.JSONObject data) { return sensorBridge.dispatch(method, data); }
}
