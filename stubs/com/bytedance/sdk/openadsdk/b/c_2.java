// Stand-in for the ad SDK stats uploader com.bytedance.sdk.openadsdk.b.c_2, which this copy lacks: b(ad, tag, label, log) keeps each record in a queue (no server); the other members are plain (pangle-core).
package com.bytedance.sdk.openadsdk.b;

public class c_2 {
  public static java.util.List<org.json.JSONObject> sent = new java.util.ArrayList<>();
  public c_2() {}
  public static void b(com.bytedance.sdk.openadsdk.core.model.q_2 p0, String p1, String p2, org.json.JSONObject p3) { synchronized (sent) { sent.add(p3); } }
  public static void a(com.bytedance.sdk.openadsdk.core.model.q_2 p0, Object p1, Object p2) {}
  public static android.os.Handler a(com.bytedance.sdk.openadsdk.core.model.q_2 p0, Object p1, org.json.JSONObject p2) { return null; }
  public static android.os.Handler a(String p0, com.bytedance.sdk.openadsdk.core.model.q_2 p1, com.bytedance.sdk.openadsdk.core.model.i p2, Object p3, boolean p4, java.util.HashMap<String,Object> p5, int p6) { return null; }
  public static android.os.Handler a(Object p0, Object p1, String p2, Object p3) { return null; }
  public static com.bytedance.sdk.openadsdk.j.a.c_2 b() { return new com.bytedance.sdk.openadsdk.j.a.c_2(); }
}
