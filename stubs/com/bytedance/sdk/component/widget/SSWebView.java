// Stand-in for the ad SDK class com.bytedance.sdk.component.widget.SSWebView, which this copy lacks: only the members its callers use (pangle-core).
package com.bytedance.sdk.component.widget;

public class SSWebView extends android.widget.FrameLayout {
  public SSWebView(android.content.Context p0) { super(p0); }
  public SSWebView(android.content.MutableContextWrapper p0) { super((android.content.Context) null); }
  public com.bytedance.sdk.component.widget.SSWebView getWebView() { return null; }
  public void pause() {}
  public void resume() {}
  public void setWebViewClient(Object p0) {}
  public Object setWebChromeClient(Object p0) { return null; }
  public void hide() {}
  public void setVisibility(int p0) {}
  public void initSettings() {}
  public void setDisplayZoomControls(boolean p0) {}
  public void setLandingPage(boolean p0) {}
  public long getLandingPageClickBegin() { return 0; }
  public void setLandingPageClickBegin(long p0) {}
  public long getLandingPageClickEnd() { return 0; }
  public void setLandingPageClickEnd(long p0) {}
  public void setLayerType(int p0, Object p1) {}
  public void setBackgroundColor(int p0) {}
  public void setDownloadListener(android.webkit.DownloadListener p0) {}
  public void setMixedContentMode(int p0) {}
  public void resumeTimers() {}
  public Object getUrl() { return null; }
  public void loadWebUrl(String p0) {}
  public void setVerticalScrollBarEnabled(boolean p0) {}
  public void setHorizontalScrollBarEnabled(boolean p0) {}
  public void setPreloadMode(boolean p0) {}
  public void applyDefaultSettings() {}
  public void setJavaScriptEnabled(boolean p0) {}
  public void setJavaScriptCanOpenWindowsAutomatically(boolean p0) {}
  public void setDomStorageEnabled(boolean p0) {}
  public void setDatabaseEnabled(boolean p0) {}
  public void setAppCacheEnabled(boolean p0) {}
  public void setAllowFileAccess(boolean p0) {}
  public void setSupportZoom(boolean p0) {}
  public void setBuiltInZoomControls(boolean p0) {}
  public Object setLayoutAlgorithm(Object p0) { return null; }
  public void setUseWideViewPort(boolean p0) {}
  public void loadUrl(String p0) {}
  public void setIsPreventTouchEvent(boolean p0) {}
  public void setMaterialMeta(Object p0) {}
  public void setUserAgentString(Object p0) {}
  public void clearState() {}
  public void setLoadWithOverviewMode(boolean p0) {}
  public void setDefaultTextEncodingName(String p0) {}
  public void setDefaultFontSize(int p0) {}
  public void destroy() {}
  public void setRecycler(boolean p0) {}
  public void removeJavascriptInterface(String p0) {}
  public static class DefaultWebViewClient {
    public DefaultWebViewClient() {}
  }
}
