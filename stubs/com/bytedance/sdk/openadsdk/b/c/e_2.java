// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.b.c.e_2, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.b.c;

public interface e_2 {
  void b(org.json.JSONObject p0);
  void a(org.json.JSONObject p0);
  void a();
  void b(int p0, String p1);
  void a(int p0, String p1);
  void a(int p0);
  void b();
  void c();
  void d();
  void e();
  void f();
  void g();
  void h();
  void i();
  void j();
  void k();
  void l();
  void m();
  void n();
  void o();
  void a(boolean p0);
  void b(String p0, long p1, long p2, int p3);
  void a(String p0, long p1, long p2, int p3);
  void c(String p0);
  void d(String p0);
  void e(String p0);
  void a(String p0);
  void b(String p0);
}
