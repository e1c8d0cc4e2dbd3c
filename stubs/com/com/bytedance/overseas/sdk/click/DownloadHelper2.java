// Stand-in for the ad SDK class com.com.bytedance.overseas.sdk.click.DownloadHelper2, which this copy lacks: only the members its callers use (pangle-core).
package com.com.bytedance.overseas.sdk.click;

public class DownloadHelper2 implements com.com.bytedance.overseas.sdk.click.JumpHandler {
  private static com.com.bytedance.overseas.sdk.click.DownloadHelper2 shared;
  public DownloadHelper2() {}
  public static com.com.bytedance.overseas.sdk.click.DownloadHelper2 create(android.content.Context p0, com.bytedance.sdk.openadsdk.core.model.AdModel p1, String p2) { return shared == null ? (shared = new com.com.bytedance.overseas.sdk.click.DownloadHelper2()) : shared; }
  public static void perform() {}
}
