/*
 * Reads the WebView cookie string for a URL from the process-wide CookieManager. A null or empty
 * result becomes an empty string, so callers never receive null. The nested holder creates an
 * instance lazily, but the static method does not use it.
 */
package app.consent;

import android.text.TextUtils;
import android.webkit.CookieManager;

import androidx.annotation.NonNull;

import strings.StringDecoder;

public final class CookieHelper {

    public static final int STABLE;

    static {
        STABLE = 0;
        StringDecoder.decode("", "");
    }

    @NonNull
    public static String getCookies(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        String cookie = cookieManager.getCookie(url);
        if (TextUtils.isEmpty(cookie)) {
            return "";
        }
        return cookie;
    }

    public static final class SingletonHolder {

        public static final CookieHelper INSTANCE = new CookieHelper();
    }
}
