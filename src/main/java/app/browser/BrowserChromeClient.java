/*
 * Reports web view progress, title and icon events to the browser screen, and writes titles and
 * icons into the history repository. Each progress tick updates the search bar with the current
 * URL and forward state. Once a page reaches 80% it injects a per-domain script, at most once per
 * distinct URL. A script stored for the domain is used first; otherwise the domain's site rule
 * decides whether a rule script runs. Title and icon writes are launched as coroutines on the
 * repository's scope.
 */
package app.browser;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.BuildersKt;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import app.browse.BrowseFragment;

import app.metrics.SiteRule;

import app.tasks.UrlUtils;

import app.ui.history.UpdateTitleIconContinuation;
import app.ui.history.WebHistoryRepository;

import callback.AdCallbackBase;

import parser.DownloadJsHelper;

import kotlin.text.StringsKt;

import strings.StringDecoder;

import java.util.Objects;

import ud.u0_2;

/**
 * Reports page progress, titles and icons of the web view.
 */
public final class BrowserChromeClient extends u0_2 {

  public final WebHistoryRepository service;
  public AdCallbackBase callback;

  /**
   * The last URL that passed the progress gate. It starts empty, so the first non-empty URL always
   * gets past the duplicate check.
   */
  public String lastNavigatedUrl = "";

  public BrowserChromeClient(@NonNull BrowseFragment.BrowserCallbacks callback, WebHistoryRepository service) {
    this.callback = callback;
    this.service = service;
  }

  @Override
  public final void onProgressChanged(WebView view, int newProgress) {
    super.onProgressChanged(view, newProgress);

    String url = view.getUrl();

    view.canGoBack();
    // This runs on every progress tick, before the gate below, so the search bar follows the
    // view's URL from the very start of a load.
    callback.setSearchText(url, view.canGoForward());

    // Injection waits until loading is at least 80%. For example, progress 79 returns here and 80
    // continues. A null URL also stops here.
    if (newProgress < 80 || url == null) return;
    // Progress fires many times per page. For example, ticks at 85 and 100 for the same URL inject
    // only at 85.
    if (Objects.equals(lastNavigatedUrl, url)) return;
    lastNavigatedUrl = url;

    // The URL has already been recorded above, so later ticks for the same root-path URL also stop
    // at the duplicate check.
    if (UrlUtils.isRootPath(url)) return;
    // From here `url` holds only the domain, which is used for both the script lookup and the rule
    // query.
    url = UrlUtils.getDomain(url);
    // 如果读取不到
    String script;
    if (StringsKt.isBlank(url)) {
      script = "";
    } else {
      // The lookup key is the domain with a fixed suffix appended.
      script = DownloadJsHelper.readValue(android.support.v4.media.BuilderHelper.newBuilder(url)
          .append(StringDecoder.decode("", "")).toString());
    }
    // A stored script takes precedence. The site rule is queried only when no script is found.
    if (!TextUtils.isEmpty(script)) {
      StringDecoder.decode("", "");
      StringDecoder.decode("", "");
      script = UrlUtils.wrapValue(script);
      view.evaluateJavascript(script, null);
    } else {
      final SiteRule rule = SiteRule.Companion.query(url);
      if (null != rule && rule.injectOnProgress) {
        String b = StringDecoder.decode("",
            "");
        view.evaluateJavascript(UrlUtils.wrapValue(b), null);
      }
    }
  }

  @Override
  public final void onReceivedTitle(WebView view, String title) {
    super.onReceivedTitle(view, title);
    // The title reaches the callback on every call, even when the view or the repository is null.
    callback.saveUrl(title);
    // 获得URL链接
    String url = (view == null) ? null : view.getUrl();
    // 更新数据
    if (null != url && null != this.service) {
      WebHistoryRepository service = this.service;
      BuildersKt.launch(service.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
          new UpdateTitleIconContinuation(service, url, title, null, null));
    }
  }

  @Override
  public final void onReceivedIcon(WebView view, Bitmap icon) {
    super.onReceivedIcon(view, icon);
    // 获得URL链接
    String url = (view == null) ? null : view.getUrl();
    // 更新数据
    if (null != url && null != this.service) {
      WebHistoryRepository service = this.service;
      // This event carries only the icon, so the title is read from the view and both are written
      // together.
      String title = view.getTitle();
      BuildersKt.launch(service.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
          new UpdateTitleIconContinuation(service, url, title, icon, null));
    }
  }

}
