// Stand-in for the ad SDK's dynamic-layout renderer (not published): the page script's listener that a pooled web view is bound to.
package com.bytedance.sdk.component.adexpress.webview;

public interface ScriptCallback {
}
