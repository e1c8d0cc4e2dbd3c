// Stand-in for the web view wrapper library's settings interface (R8 name ud.f0_2): applies settings to a web view.
package ud;

import android.webkit.WebView;

public interface f0_2 {
    f0_2 c(WebView webView);
}
