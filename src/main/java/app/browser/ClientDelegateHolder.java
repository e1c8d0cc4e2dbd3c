package app.browser;

import parser.WebClientListener;

public final class ClientDelegateHolder implements WebClientListener {
  public final BrowserWebViewClient clientDelegate;

  public ClientDelegateHolder(BrowserWebViewClient clientDelegate) {
    this.clientDelegate = clientDelegate;
  }

}
