// Stand-in for the ad SDK's upload answer (com.bytedance.sdk.openadsdk.report.UploadResult, not in the copy):
// whether the batch went through, the HTTP code and message, and whether to send it again (pangle-core).
package com.bytedance.sdk.openadsdk.report;

public class UploadResult {
  public final boolean success;
  public final int code;
  public final String message;
  public final boolean retry;

  public UploadResult(boolean success, int code, String message, boolean retry) {
    this.success = success;
    this.code = code;
    this.message = message;
    this.retry = retry;
  }
}
