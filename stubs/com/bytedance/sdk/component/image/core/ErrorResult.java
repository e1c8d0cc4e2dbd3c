// Stand-in for the ad SDK class com.bytedance.sdk.component.image.core.ErrorResult, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.image.core;

public class ErrorResult {
  public ErrorResult() {}
  public Throwable getCause() { return null; }
  public int getCode() { return 0; }
  public int getMessage() { return 0; }
}
