// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.bridge2.BridgeHost, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.bridge2;

public class BridgeHost {
  public BridgeHost() {}
  public void sendEvent(String p0, org.json.JSONObject p1) {}
  public com.bytedance.sdk.openadsdk.bridge2.ApiBridge getApiBridge() { return new com.bytedance.sdk.openadsdk.bridge2.ApiBridge(); }
  public android.content.Context getContext() { return null; }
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
}
