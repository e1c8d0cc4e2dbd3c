// Stand-in for the ad SDK class com.com.bytedance.overseas.sdk.click.JumpHandler, which this copy lacks: only the members its callers use (pangle-core).
package com.com.bytedance.overseas.sdk.click;

public class JumpHandler {
  public JumpHandler() {}
  public void release() {}
  public void setEnabled(boolean p0) {}
  public static void start() {}
}
