/*
 * Small helpers that read from or extend a URL string. Exceptions are caught, and empty or invalid
 * input mostly comes back as it was given.
 */
package com.anythink.expressad.foundation.util;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.net.URL;
import java.util.Set;

import strings.StringDecoder;

public final class UrlUtils {

    public final static String getUrlPath(String url) {
        String path = "";

        try {
            if (TextUtils.isEmpty(url) || !URLUtil.isValidUrl(url)) {
                path = url;
            } else {
                URL _url = new URL(url);
                path = _url.getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Counts distinct parameter names, so "?a=1&a=2" gives 1; empty or invalid input gives 0.
     */
    public final static int countQueryParams(String url) {
        try {
            if (!TextUtils.isEmpty(url) && URLUtil.isValidUrl(url)) {
                return Uri.parse(url).getQueryParameterNames().size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Leaves the URL unchanged if it already contains a StringDecoder marker string. Otherwise it
     * appends one suffix when a query is present and another when none is. Null or empty input is
     * returned unchanged.
     */
    public final static String appendQuerySuffix(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                if (url.contains(StringDecoder.decode("", ""))) {
                    return url;
                }
                Set<String> parmasNames = Uri.parse(url).getQueryParameterNames();
                if (parmasNames != null && parmasNames.size() != 0) {
                    return url + StringDecoder.decode("", "");
                }
                url += StringDecoder.decode("", "");
            }
        } catch (Exception e) {
        }
        return url;
    }

    /**
     * Gives null for a valid URL without the parameter, and returns the input itself when it is
     * empty or invalid.
     */
    public final static String getQueryParam(String url, String param) {
        String parmaValue = "";
        try {
            if (!TextUtils.isEmpty(url) && URLUtil.isValidUrl(url)) {
                Uri uri = Uri.parse(url);
                parmaValue = uri.getQueryParameter(param);
            } else {
                parmaValue = url;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parmaValue;
    }
}
