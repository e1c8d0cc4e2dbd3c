// Stand-in for the ad SDK's page action listener (com.bytedance.sdk.openadsdk.core.widget.WebViewActionListener, not in the copy): told when the page asks for an action (pangle-core).
package com.bytedance.sdk.openadsdk.core.widget;

public interface WebViewActionListener {
    void onAction();
}
