// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.click.AdUnitDetailAdapter, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.click;

public class AdUnitDetailAdapter {
  public Object AdDeepLinkHandler;
  public com.bytedance.sdk.openadsdk.core.model.AdModel adModel;
  public android.content.Context appContext;
  public Object eventInfo;
  public java.util.Map<String,Object> extraParams;
  public Object fallbackListener;
  public boolean interactionListener;
  public Object jumpHandler;
  public Object landingListener;
  public Object listener;
  public Object materialInfo;
  public Object primaryViewRef;
  public Object secondaryViewRef;
  public String traceKey;
  public Object trackingInfo;
  public AdUnitDetailAdapter() {}
  public AdUnitDetailAdapter(android.content.Context p0, com.bytedance.sdk.openadsdk.core.model.AdModel p1, String p2, int p3) {}
  public void handleClick(android.view.View p0, float p1, float p2, float p3, float p4, android.util.SparseArray<com.bytedance.sdk.openadsdk.core.click.AdSlotInfo.TouchListener> p5, boolean p6) {}
  public void onClickTag(String p0) {}
  public boolean checkClick(android.view.View p0, boolean p1) { return false; }
  public Object getPrimaryView() { return null; }
  public Object getSecondaryView() { return null; }
  public Object getClickExtra() { return null; }
  public boolean interceptClick(android.view.View p0, int p1, float p2, float p3, float p4, float p5, android.util.SparseArray<Object> p6, boolean p7) { return false; }
  public int getPlayNetworkType(int p0) { return 0; }
  public Object buildEventInfo(float p0, float p1, float p2, float p3, android.util.SparseArray<Object> p4, long p5, long p6, android.view.View p7, android.view.View p8, Object p9, Object p10, Object p11, float p12, int p13, org.json.JSONObject p14) { return null; }
  public void setClickTag(String p0) {}
  public boolean getJumpTracker() { return false; }
  public boolean getDownloadTracker() { return false; }
  public Object getClickTracker() { return null; }
}
