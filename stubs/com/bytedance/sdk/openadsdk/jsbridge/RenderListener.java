// Stand-in for the ad SDK's page render listener (com.bytedance.sdk.openadsdk.jsbridge.RenderListener, not in the copy): handed to the page bridge (pangle-core).
package com.bytedance.sdk.openadsdk.jsbridge;

public interface RenderListener {}
