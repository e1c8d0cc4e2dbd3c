// Stand-in for the ad SDK's core state (com.bytedance.sdk.openadsdk.core.CoreHandlers): whether the SDK's core has
// started; the core is not rebuilt, so it never has (pangle-core).
package com.bytedance.sdk.openadsdk.core;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreHandlers {
  public static final AtomicBoolean initialized = new AtomicBoolean();
}
