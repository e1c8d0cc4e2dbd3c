// Stand-in for the ad SDK's dynamic-layout renderer (not published): the script interface a pooled web view keeps,
// pointed at the current page's listener.
package com.bytedance.sdk.component.adexpress.webview;

class ScriptBridge {
    private ScriptCallback callback;

    ScriptBridge(ScriptCallback callback) {
        this.callback = callback;
    }

    void setCallback(ScriptCallback callback) {
        this.callback = callback;
    }
}
