// Stand-in for the ad SDK class com.com.bytedance.overseas.sdk.click.JumpHandlerFactory, which this copy lacks: only the members its callers use (pangle-core).
package com.com.bytedance.overseas.sdk.click;

public class JumpHandlerFactory {
  public JumpHandlerFactory() {}
  public static com.com.bytedance.overseas.sdk.click.JumpHandler create(Object p0, com.bytedance.sdk.openadsdk.core.model.AdModel p1, String p2) { return null; }
}
