// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.ad.HtmlAdSession, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.ad;

public class HtmlAdSession {
  public HtmlAdSession() {}
  public HtmlAdSession(com.iab.omid.library.bytedance2.adsession.AdSession p0, com.iab.omid.library.bytedance2.adsession.AdEvents p1, android.webkit.WebView p2) {}
  public void finish() {}
  public void resume() {}
  public void pause() {}
  public void setVolume(boolean p0, float p1) {}
  public void addFriendlyObstruction(android.view.View p0, com.iab.omid.library.bytedance2.adsession.FriendlyObstructionPurpose p1) {}
  public void addFriendlyObstructions(java.util.Set<android.util.Pair<android.view.View,com.iab.omid.library.bytedance2.adsession.FriendlyObstructionPurpose>> p0) {}
  public void updateVideoPosition(float p0, boolean p1) {}
  public void setAudible(boolean p0) {}
  public void notifyEvent(int p0) {}
}
