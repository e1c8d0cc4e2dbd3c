// Stand-in for the ad SDK class com.bytedance.sdk.openadsdk.core.tracking.url.MacroKey, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.openadsdk.core.tracking.url;

public enum MacroKey {
  a, b, c, d;
}
