// Stand-in for the ad SDK's core state (com.bytedance.sdk.openadsdk.core.CoreHandlers): whether the SDK's core has
// started (the core is not rebuilt, so it never has) and the main thread's handler (pangle-core).
package com.bytedance.sdk.openadsdk.core;

import java.util.concurrent.atomic.AtomicBoolean;

public class CoreHandlers {
  public static final AtomicBoolean initialized = new AtomicBoolean();

  public static android.os.Handler getMainHandler() {
    return new android.os.Handler(android.os.Looper.getMainLooper());
  }
}
