// Stand-in for the ad SDK class com.iab.omid.library.bytedance2.adsession.media.MediaEvents, which this copy lacks: only the members its callers use (pangle-core).
package com.iab.omid.library.bytedance2.adsession.media;

public class MediaEvents {
  private static com.iab.omid.library.bytedance2.adsession.media.MediaEvents shared;
  public MediaEvents() {}
  public static com.iab.omid.library.bytedance2.adsession.media.MediaEvents createMediaEvents(com.iab.omid.library.bytedance2.adsession.AdSession p0) { return shared == null ? (shared = new com.iab.omid.library.bytedance2.adsession.media.MediaEvents()) : shared; }
}
