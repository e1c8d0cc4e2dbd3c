/*
 * Holds a BrowserWebViewClient as a parse-result callback. It adds no behaviour of its own.
 */
package app.browser;

import parser.ParseResultCallback;

public final class ClientDelegateHolder implements ParseResultCallback {
  public final BrowserWebViewClient clientDelegate;

  public ClientDelegateHolder(BrowserWebViewClient clientDelegate) {
    this.clientDelegate = clientDelegate;
  }

}
