// Stand-in for the ad SDK's short-named ad web view (AppLovin SDK, not served): a WebView with the SDK's web client.
package com.applovin.impl.adview;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.applovin.impl.sdk.n_2;

public class d_2 extends WebView {
    public d_2(WebViewClient client, n_2 sdk, Context context) {
        super(context);
        setWebViewClient(client);
    }
}
