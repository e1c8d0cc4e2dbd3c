// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.report.UploadResult, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.report;

public class UploadResult {
  public int code;
  public Object message;
  public boolean retry;
  public Object success;
  public UploadResult() {}
}
