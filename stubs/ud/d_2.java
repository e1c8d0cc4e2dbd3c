// Stand-in for the web view wrapper library's config helper (R8 name ud.d_2): the cookies the
// system cookie store holds for an address.
package ud;

import android.webkit.CookieManager;

public final class d_2 {
    public static String a(String url) {
        return CookieManager.getInstance().getCookie(url);
    }
}
