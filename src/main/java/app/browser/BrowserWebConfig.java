/*
 * Supplies the web view settings: pinch zoom without on-screen buttons, pages fitted to a wide
 * viewport, no caching, and JavaScript on. toSetting first runs the base preparation on the view,
 * then applies these values.
 */
package app.browser;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.just.agentweb.AbsAgentWebSettings;
import websession.WebSession;
import com.just.agentweb.IAgentWebSettings;

public final class BrowserWebConfig extends AbsAgentWebSettings {
  @Override
  public final IAgentWebSettings toSetting(WebView webView) {
    this.f(webView);
    // 配置缩放、视口、缓存与脚本
    WebSettings settings = this.a;
    settings.setDisplayZoomControls(false);
    settings.setBuiltInZoomControls(true);
    settings.setLoadWithOverviewMode(true);
    settings.setUseWideViewPort(true);
    // LOAD_NO_CACHE sends every load to the network and ignores cached copies.
    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    settings.setJavaScriptEnabled(true);
    return this;
  }

  /**
   * Nothing is bound here.
   */
  @Override
  public final void bindAgentWebSupport(WebSession config) {

  }
}
