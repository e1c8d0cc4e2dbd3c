// Stand-in for AgentWeb's config helper (the web view wrapper library, not served): the cookies the
// system cookie store holds for an address.
package com.just.agentweb;

import android.webkit.CookieManager;

public final class AgentWebConfig {
    public static String getCookiesByUrl(String url) {
        return CookieManager.getInstance().getCookie(url);
    }
}
