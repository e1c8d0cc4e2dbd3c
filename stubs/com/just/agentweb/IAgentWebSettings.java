// Stand-in for AgentWeb's settings interface (the web view wrapper library, not served): applies settings to a web view.
package com.just.agentweb;

import android.webkit.WebView;

public interface IAgentWebSettings {
    IAgentWebSettings toSetting(WebView webView);
}
