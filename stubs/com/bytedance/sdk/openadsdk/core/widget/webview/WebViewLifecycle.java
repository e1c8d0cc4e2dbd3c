// Stand-in for the ad SDK's web page lifecycle listener (com.bytedance.sdk.openadsdk.core.widget.webview.WebViewLifecycle),
// which the web ad controller tells when its page is done (pangle-core).
package com.bytedance.sdk.openadsdk.core.widget.webview;

public interface WebViewLifecycle {
    default void onDestroy() {}

    default void onPause() {}

    default void onResume() {}
}
