// Stand-in for the web view wrapper library's chrome-client base (R8 name ud.u0_2): a plain WebChromeClient.
package ud;

import android.webkit.WebChromeClient;

public class u0_2 extends WebChromeClient {
}
