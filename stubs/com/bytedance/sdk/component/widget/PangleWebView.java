// Stand-in for the ad SDK's web view (com.bytedance.sdk.component.widget.PangleWebView, not in the copy): a WebView
// that keeps when it was made (pangle-core).
package com.bytedance.sdk.component.widget;

import android.content.Context;
import android.webkit.WebView;

public class PangleWebView extends WebView {
  public final long timestamp = System.currentTimeMillis();

  public PangleWebView(Context context) {
    super(context);
  }
}
