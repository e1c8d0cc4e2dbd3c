// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.log.upload.LogBatch, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.log.upload;

public class LogBatch {
  public LogBatch() {}
  public static class Entry {
    public Entry() {}
  }
}
