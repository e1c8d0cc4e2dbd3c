// Stand-in for the ad SDK class com.com.bytedance.overseas.sdk.click.JumpHandler, which this copy lacks: only the members its callers use (pangle-core).
package com.com.bytedance.overseas.sdk.click;

public interface JumpHandler {
  Object ApmHelper = null;
  void release();
  void setEnabled(boolean p0);
  public static void start() {}
  void setSuppressed(boolean p0);
  void reportTaggedEvent(String p0, com.bytedance.sdk.openadsdk.core.model.AdModel p1, String p2, java.util.Map<String,Object> p3);
  void handleAdClick();
  boolean openByPackage();
  void setApiLevel(int p0);
  default void reportJsonEvent(com.bytedance.sdk.openadsdk.core.model.AdModel p0, String p1, String p2, org.json.JSONObject p3) {}
  boolean tryOpenIntent();
}
