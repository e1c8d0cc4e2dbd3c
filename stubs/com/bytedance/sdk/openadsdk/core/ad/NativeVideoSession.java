// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.ad.NativeVideoSession, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.ad;

public class NativeVideoSession extends com.bytedance.sdk.openadsdk.core.ad.HtmlAdSession {
  public NativeVideoSession() {}
  public NativeVideoSession(com.iab.omid.library.bytedance2.adsession.AdSession p0, com.iab.omid.library.bytedance2.adsession.AdEvents p1, android.view.View p2, com.iab.omid.library.bytedance2.adsession.media.MediaEvents p3) {}
}
