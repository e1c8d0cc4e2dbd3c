// Stand-in for the ad SDK's web view wrapper (com.bytedance.sdk.component.widget.SSWebView): a frame whose touches the
// page can turn off (pangle-core), holding the WebView that the renderer's web view pool sets up and recycles
// (pangle-components).
package com.bytedance.sdk.component.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class SSWebView extends FrameLayout {
  private boolean preventTouch;
  private WebView webView;

  public SSWebView(Context context) {
    super(context);
  }

  public void setIsPreventTouchEvent(boolean prevent) {
    this.preventTouch = prevent;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    return preventTouch || super.dispatchTouchEvent(event);
  }

  public WebView getWebView() {
    if (webView == null) {
      webView = new WebView(getContext());
      addView(webView);
    }
    return webView;
  }

  public void setRecycler(boolean recycler) {}

  public void clearState() {
    getWebView().clearHistory();
  }

  public void setWebChromeClient(WebChromeClient client) {
    getWebView().setWebChromeClient(client);
  }

  public void setWebViewClient(WebViewClient client) {
    getWebView().setWebViewClient(client);
  }

  public void setDownloadListener(DownloadListener listener) {
    getWebView().setDownloadListener(listener);
  }

  public void setJavaScriptEnabled(boolean enabled) {
    getWebView().getSettings().setJavaScriptEnabled(enabled);
  }

  public void setAppCacheEnabled(boolean enabled) {
    // The platform's WebSettings no longer has an application cache.
  }

  /** A preloading view only warms the page up: it takes no touches. */
  public void setPreloadMode(boolean preload) {
    this.preventTouch = preload;
  }

  /** The settings every ad page starts with: JavaScript and DOM storage on. */
  public void applyDefaultSettings() {
    setJavaScriptEnabled(true);
    setDomStorageEnabled(true);
  }

  public void setUserAgentString(String agent) {
    getWebView().getSettings().setUserAgentString(agent);
  }

  public void setMixedContentMode(int mode) {
    getWebView().getSettings().setMixedContentMode(mode);
  }

  public void setDatabaseEnabled(boolean enabled) {
    getWebView().getSettings().setDatabaseEnabled(enabled);
  }

  public void setAllowFileAccess(boolean allow) {
    getWebView().getSettings().setAllowFileAccess(allow);
  }

  public void setSupportZoom(boolean support) {
    getWebView().getSettings().setSupportZoom(support);
  }

  public void setUseWideViewPort(boolean use) {
    getWebView().getSettings().setUseWideViewPort(use);
  }

  public void setJavaScriptCanOpenWindowsAutomatically(boolean can) {
    getWebView().getSettings().setJavaScriptCanOpenWindowsAutomatically(can);
  }

  public void setDomStorageEnabled(boolean enabled) {
    getWebView().getSettings().setDomStorageEnabled(enabled);
  }

  public void setBuiltInZoomControls(boolean enabled) {
    getWebView().getSettings().setBuiltInZoomControls(enabled);
  }

  public void setLayoutAlgorithm(WebSettings.LayoutAlgorithm algorithm) {
    getWebView().getSettings().setLayoutAlgorithm(algorithm);
  }

  public void setLoadWithOverviewMode(boolean overview) {
    getWebView().getSettings().setLoadWithOverviewMode(overview);
  }

  public void setDefaultTextEncodingName(String encoding) {
    getWebView().getSettings().setDefaultTextEncodingName(encoding);
  }

  public void setDefaultFontSize(int size) {
    getWebView().getSettings().setDefaultFontSize(size);
  }

  public void addJavascriptInterface(Object object, String name) {
    getWebView().addJavascriptInterface(object, name);
  }

  public void removeJavascriptInterface(String name) {
    getWebView().removeJavascriptInterface(name);
  }

  /** Stops what the view was loading, before a new page is loaded into it. */
  public void prepareLoad() {
    getWebView().stopLoading();
  }

  public void loadUrl(String url) {
    getWebView().loadUrl(url);
  }

  public void destroy() {
    if (webView != null) {
      removeView(webView);
      webView.destroy();
      webView = null;
    }
  }

  public String getUrl() {
    return webView == null ? null : webView.getUrl();
  }

  // The landing page of a reward screen: its settings and click times.
  private long landingPageClickBegin = -1L;
  private long landingPageClickEnd = -1L;

  public void initSettings() {
    applyDefaultSettings();
  }

  public void setDisplayZoomControls(boolean display) {
    getWebView().getSettings().setDisplayZoomControls(display);
  }

  public void loadWebUrl(String url) {
    loadUrl(url);
  }

  public void pause() {
    getWebView().onPause();
  }

  public void resume() {
    getWebView().onResume();
  }

  public void resumeTimers() {
    getWebView().resumeTimers();
  }

  public void hide() {
    setVisibility(GONE);
  }

  public int getProgress() {
    return getWebView().getProgress();
  }

  public void setLandingPage(boolean landingPage) {}

  public void setMaterialMeta(Object meta) {}

  public long getLandingPageClickBegin() {
    return landingPageClickBegin;
  }

  public void setLandingPageClickBegin(long time) {
    landingPageClickBegin = time;
  }

  public long getLandingPageClickEnd() {
    return landingPageClickEnd;
  }

  public void setLandingPageClickEnd(long time) {
    landingPageClickEnd = time;
  }

  /** The client a page gets before its own. */
  public static class DefaultWebViewClient extends WebViewClient {}
}
