/*
 * Handles three observed streams for the browse fragment, picked by kind. The first carries
 * navigation commands that drive the preview controller's web view. The second is a result list
 * whose size goes into a hint text. The third is a back-state flag that copies the parent view
 * model's merged state into canGoBack. The back command builds a WebViewHelper once and caches it
 * on the session, and an attached filter gets the first chance to handle it. Both the back and
 * forward commands then load the url the controller reports for that direction.
 */
package app.browse;

import android.text.TextUtils;
import android.webkit.WebView;

import androidx.lifecycle.Observer;

import app.browser.PlayerController;
import strings.StringDecoder;
import webhelper.WebViewHelper;
import webview.FilterSource;
import websession.WebSession;
import webview.WebFilter;
import webview.WebFilterSource;

import java.util.List;

public final class ObserverDispatcher implements Observer {
    // 0 -> navigation command
    // 1 -> result list change
    // 2 -> back state change
    public final int kind;
    public final BrowseFragment owner;

    public ObserverDispatcher(int kind, BrowseFragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object o) {
        BrowseFragment owner = this.owner;
        // Defaults to 1, so a null list and an empty list both show 1 rather than 0. A list of 5
        // shows 5.
        int itemCount = 1;
        switch (kind) {
            case 0:
                // 1 -> reload current url, 2 -> back, 3 -> forward, 4 -> reset input
                final int switchValue = (Integer) o;
                if (2 == switchValue) {
                    PlayerController controller = owner.previewController;
                    // Index 0 supplies the url used for back. If it is null or empty, the whole
                    // back step is skipped.
                    String prevUrl = controller.getUrlAt(0);
                    if (!TextUtils.isEmpty(prevUrl)) {
                        WebSession session = controller.session;
                        // The helper is built once for each session and reused by later back
                        // commands.
                        if (session.navigationHelper == null) {
                            WebView webView = session.creator.webView;
                            WebFilter filter = session.webFilter;
                            // When no filter is cached, the session's filter source becomes the
                            // filter, and is cached, only if it is a WebFilterSource. Otherwise
                            // the helper gets a null filter.
                            if (filter == null) {
                                FilterSource source = session.filterSource;
                                if (source instanceof WebFilterSource) {
                                    filter = (WebFilter) source;
                                    session.webFilter = filter;
                                } else {
                                    filter = null;
                                }
                            }
                            session.navigationHelper = new WebViewHelper(webView, filter);
                        }
                        WebViewHelper helper = session.navigationHelper;
                        WebFilter helperFilter = helper.filter;
                        // Let the filter consume the back action first
                        if (helperFilter == null || !helperFilter.intercept()) {
                            WebView helperView = helper.webView;
                            // The web view steps back only when it has history.
                            if (helperView != null && helperView.canGoBack()) {
                                helper.webView.goBack();
                            }
                        }
                        // The back url is loaded even when the filter intercepted the action or
                        // the web view had nothing to go back to.
                        controller.loadUrl(prevUrl, false);
                    }
                } else if (3 == switchValue) {
                    PlayerController controller = owner.previewController;
                    String nextUrl = controller.getUrlAt(1);
                    if (!TextUtils.isEmpty(nextUrl)) {
                        // Forward skips the helper and the filter: the web view steps forward,
                        // then the url from index 1 is loaded.
                        controller.session.creator.webView.goForward();
                        controller.loadUrl(nextUrl, false);
                    }
                } else if (1 == switchValue) {
                    PlayerController controller = owner.previewController;
                    WebSession session = controller.session;
                    // Reload is skipped when the controller has no session. The web view's current
                    // url is passed with true, unlike the false used for back and forward.
                    if (session != null) {
                        controller.loadUrl(session.creator.webView.getUrl(), true);
                    }
                } else if (4 == switchValue) {
                    // Resets the input text to a fixed decoded constant.
                    owner.viewModel.inputText.setValue(StringDecoder.decode("kpSlraptms6Vz5s=", "1268638b4a0cbfe7b734ba64d0525784"));
                }
                break;
            case 1:
                List results = (List) o;
                if (results != null && !results.isEmpty()) itemCount = results.size();
                owner.binding.searchContent.hintText.setText(String.valueOf(itemCount));
                break;
            default:
                if ((Boolean) o) {
                    // Only a true value writes canGoBack. It is set true exactly when the parent's
                    // merged state holds TRUE, so a merged state that was never set gives false.
                    owner.viewModel.canGoBack.setValue(
                            Boolean.TRUE == owner.parentViewModel.mergedState.getValue());
                }
                break;
        }
    }
}
