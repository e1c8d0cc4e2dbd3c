// Stand-in for the ad SDK class com.bykv.vk.openvk.component.video.database.CacheEntry, which this copy lacks: only the members its callers use (pangle-core).
package com.bykv.vk.openvk.component.video.database;

public class CacheEntry {
  public Object contentLength;
  public Object etag;
  public Object extra;
  public Object key;
  public Object path;
  public Object size;
  public Object type;
  public Object version;
  public CacheEntry() {}
  public CacheEntry(String p0, String p1, int p2, int p3, String p4) {}
}
