// Stand-in for the ad SDK class com.bytedance.sdk.component.utils.FileHasher, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.utils;

public class FileHasher {
  public FileHasher() {}
  public static String hash(Object p0) { return null; }
  public static String hash(String p0) { return null; }
  public static String hashString(String p0) { return null; }
  public static String hashFile(java.io.File p0) { return null; }
}
