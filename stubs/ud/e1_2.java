// Stand-in for the web view wrapper library's web-client base (R8 name ud.e1_2): a plain WebViewClient.
package ud;

import android.webkit.WebViewClient;

public class e1_2 extends WebViewClient {
}
