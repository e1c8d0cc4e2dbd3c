// Stand-in for the ad SDK's page render callback (com.bytedance.sdk.openadsdk.jsbridge.RenderCallback, not in the copy): told how the page rendered and when it is clicked (pangle-core).
package com.bytedance.sdk.openadsdk.jsbridge;

public interface RenderCallback {
    void onRenderResult(boolean success, int code, String message);

    void onClick();
}
