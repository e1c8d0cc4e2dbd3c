/*
 * Tracks main-frame navigation for the browser screen: history entries, error state, resource
 * logging, cookie checks and script injection. onPageStarted resets the two atomic flags and the
 * current URL. doUpdateVisitedHistory then reports each new URL once and inserts it into history,
 * unless a main-frame error was seen. onPageFinished checks the page's cookies against fixed
 * markers, then injects a per-domain script. isErrorPage blocks history updates after an error,
 * and hasScriptError stops resource logging after the pattern filter rejects a URL. Links matching
 * UrlRewriter's pattern are rewritten and reloaded in this view.
 */
package app.browser;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import app.browse.BrowseFragment;

import app.consent.MmkvStore;

import app.download2.PatternFilter;

import app.metrics.SiteRule;

import app.tasks.UrlUtils;

import app.ui.history.InsertHistoryContinuation;
import app.ui.history.WebHistoryRepository;

import callback.AdCallbackBase;

import parser.DownloadJsHelper;

import kotlin.text.StringsKt;

import strings.StringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;

import com.just.agentweb.AgentWebConfig;
import ud.e1_2;

/**
 * Customizes web view to track navigation and page errors.
 */
public final class BrowserWebViewClient extends e1_2 {

  public final WebHistoryRepository service;
  /**
   * Set by main-frame errors and cleared at each page start.
   */
  public final AtomicBoolean isErrorPage = new AtomicBoolean();
  /**
   * Set when the blocked-URL check in onPageStarted throws. While it is set, resource loads are
   * not logged.
   */
  public final AtomicBoolean hasScriptError = new AtomicBoolean();
  public AdCallbackBase callback;
  /**
   * Cleared at each page start, so the first history update of a new load is always reported, even
   * on a reload of the same URL.
   */
  public String currentUrl = "";

  public BrowserWebViewClient(@NonNull BrowseFragment.BrowserCallbacks callback, WebHistoryRepository service) {
    this.callback = callback;
    this.service = service;
  }

  @Override
  public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
    super.doUpdateVisitedHistory(view, url, isReload);
    // After a main-frame error there are no search text or history updates until the next page
    // start.
    if (isErrorPage.get()) return;
    // 如果相等，不需要更新显示
    if (currentUrl.equals(url)) return;
    // 刷新数据
    currentUrl = url;
    isErrorPage.set(false);
    // 通知界面刷新
    callback.onSearchSubmitted(currentUrl);
    // 更新数据
    if (null != this.service) {
      WebHistoryRepository service = this.service;
      // The history insert runs asynchronously and passes an empty title.
      BuildersKt.launch(service.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InsertHistoryContinuation(service, url, "", null));
    }
  }

  @Override
  public final void onLoadResource(WebView view, String url) {
    super.onLoadResource(view, url);
    if (hasScriptError.get()) return;
    String pageUrl = view.getUrl();
    callback.logMessage(pageUrl, url);
  }

  // 加载页面完成时回调
  @Override
  public final void onPageFinished(WebView view, String urlString) {
    super.onPageFinished(view, urlString);

    // Despite its name, this holds the cookie string for the page URL.
    String targetUrl = AgentWebConfig.getCookiesByUrl(urlString);
    // 检查页面地址与Cookie，记录匹配结果
    CallbackHolder resultCallback = new CallbackHolder(this.callback, 0);
    // Two fixed URL markers are tried in order. A flag is stored as true only when the URL matches
    // one marker and the cookies contain its paired marker. Other cases report false, and a URL
    // that matches neither marker reports nothing.
    if (!TextUtils.isEmpty(urlString) && !TextUtils.isEmpty(targetUrl)) {
      if (urlString.contains(StringDecoder.decode("", ""))) {
        if (targetUrl.contains(StringDecoder.decode("", ""))) {
          String key = StringDecoder.decode("", "");
          Boolean matched = Boolean.TRUE;
          MmkvStore.put(key, matched);
          resultCallback.onReceiveValue(matched);
        } else {
          resultCallback.onReceiveValue(Boolean.FALSE);
        }
      } else if (urlString.contains(StringDecoder.decode("", ""))) {
        if (targetUrl.contains(StringDecoder.decode("", ""))) {
          String key = StringDecoder.decode("", "");
          Boolean matched = Boolean.TRUE;
          MmkvStore.put(key, matched);
          resultCallback.onReceiveValue(matched);
        } else {
          resultCallback.onReceiveValue(Boolean.FALSE);
        }
      }
    } else {
      resultCallback.onReceiveValue(Boolean.FALSE);
    }

    // 读取内置脚本
    if (UrlUtils.isRootPath(urlString)) return;
    // 如果读取不到
    String domain = UrlUtils.getDomain(urlString);

    String script;
    if (StringsKt.isBlank(domain)) {
      script = "";
    } else {
      // Unlike the progress-time lookup, this uses the bare domain with no suffix.
      script = DownloadJsHelper.readValue(domain);
    }
    if (!TextUtils.isEmpty(script)) {
      StringDecoder.decode("", "");
      StringDecoder.decode("", "");
      script = UrlUtils.wrapValue(script);
      view.evaluateJavascript(script, null);
    } else {
      final SiteRule rule = SiteRule.Companion.query(domain);
      // This uses the rule's injectOnFinish flag, which is separate from its progress-time flag.
      if (null != rule && rule.injectOnFinish) {
        String b = StringDecoder.decode("",
            "");
        view.evaluateJavascript(UrlUtils.wrapValue(b), null);
      }
    }
  }

  @Override
  public final void onPageStarted(WebView view, String urlText, Bitmap favicon) {
    super.onPageStarted(view, urlText, favicon);
    // 初始化成功状态
    hasScriptError.set(false);
    currentUrl = "";
    isErrorPage.set(false);
    // 屏蔽敏感域名
    try {
      // If this check throws, the title is set to the URL and resource logging stops for this
      // load. Otherwise the title is cleared.
      PatternFilter.InstanceHolder.INSTANCE.assertNotBlocked(urlText);
      callback.setCurrentTitle("");
    } catch (Exception e) {
      hasScriptError.set(true);
      callback.setCurrentTitle(urlText);
    }
  }

  @Override
  public final void onReceivedError(
      WebView view, WebResourceRequest request, WebResourceError error) {
    super.onReceivedError(view, request, error);
    // Subresource failures are ignored. Only main-frame failures mark the page as an error.
    if (!request.isForMainFrame()) return;
    isErrorPage.set(true);
    callback.onPageError();
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    // Both overloads follow the same rule. If the pattern finds a match anywhere in the URL, the
    // rewritten URL is loaded here and returning true cancels the original load. Otherwise the
    // base class decides.
    UrlRewriter rewriter = new UrlRewriter(request);
    Matcher matcher = UrlRewriter.urlPattern.matcher(rewriter.url);

    if (!matcher.find()) {
      return super.shouldOverrideUrlLoading(view, request);
    }
    view.loadUrl(rewriter.rewriteUrl());
    return true;
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url) {
    // The platform calls this deprecated String overload on older API levels, so it repeats the
    // request-based logic.
    UrlRewriter rewriter = new UrlRewriter(url);
    Matcher matcher = UrlRewriter.urlPattern.matcher(url);

    if (!matcher.find()) {
      return super.shouldOverrideUrlLoading(view, url);
    }
    view.loadUrl(rewriter.rewriteUrl());
    return true;
  }

}
