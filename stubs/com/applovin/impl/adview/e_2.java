// Stand-in for the ad SDK's short-named ad web client (AppLovin SDK, not served): hands each address the page goes to
// to e(), whose answer says whether the client took it.
package com.applovin.impl.adview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.applovin.impl.sdk.n_2;

public class e_2 extends WebViewClient {
    public e_2(AdViewBase adView, n_2 sdk) {
    }

    public boolean e(WebView view, String url) {
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return e(view, url);
    }
}
