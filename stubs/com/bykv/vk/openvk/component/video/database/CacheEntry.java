// Stand-in for the ad SDK class com.bykv.vk.openvk.component.video.database.CacheEntry, which this copy lacks: one
// cached video's row (key, file path, size, cache kind, extra) as the cache database reads and writes it, with the
// fields the proxy reads (pangle-core, bykv-insight).
package com.bykv.vk.openvk.component.video.database;

public class CacheEntry {
  public int contentLength;
  public String etag;
  public Object version;
  public String extra;
  public String key;
  public String path;
  public int size;
  public int type;

  public CacheEntry() {}

  public CacheEntry(String key, String path, int size, int type, String extra) {
    this.key = key;
    this.path = path;
    this.size = size;
    this.type = type;
    this.extra = extra;
  }
}
