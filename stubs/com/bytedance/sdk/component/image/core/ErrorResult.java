// Stand-in for the ad SDK's image load error (com.bytedance.sdk.component.image.core.ErrorResult): code, message and cause (pangle-core).
package com.bytedance.sdk.component.image.core;

public class ErrorResult {
  private final int code;
  private final String message;
  private final Throwable cause;

  public ErrorResult(int code, String message, Throwable cause) {
    this.code = code;
    this.message = message;
    this.cause = cause;
  }

  public Throwable getCause() { return cause; }
  public int getCode() { return code; }
  public String getMessage() { return message; }
}
