package app.browser;

import android.webkit.WebSettings;
import android.webkit.WebView;

import ud.a_2;
import websession.WebSession;
import ud.f0_2;

public final class BrowserWebConfig extends a_2 {
  @Override
  public final f0_2 c(WebView webView) {
    this.f(webView);
    // 配置缩放、视口、缓存与脚本
    WebSettings settings = this.a;
    settings.setDisplayZoomControls(false);
    settings.setBuiltInZoomControls(true);
    settings.setLoadWithOverviewMode(true);
    settings.setUseWideViewPort(true);
    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    settings.setJavaScriptEnabled(true);
    return this;
  }

  @Override
  public final void e(WebSession config) {

  }
}
