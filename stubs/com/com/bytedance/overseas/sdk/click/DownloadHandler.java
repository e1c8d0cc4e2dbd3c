// Stand-in for the ad SDK class com.com.bytedance.overseas.sdk.click.DownloadHandler, which this copy lacks: only the members its callers use (pangle-core).
package com.com.bytedance.overseas.sdk.click;

public class DownloadHandler {
  public DownloadHandler() {}
  public static com.com.bytedance.overseas.sdk.click.JumpHandler create(android.app.Activity p0, com.bytedance.sdk.openadsdk.core.model.AdModel p1, String p2) { return null; }
}
