/*
 * Reads values out of a list of NameValuePair headers by exact key match, plus one method that
 * parses a compound header value into name-value segments. Lookups go through findEntryByName,
 * which returns the first matching entry, and a missing header becomes an empty or default string
 * rather than null.
 */
package com.anythink.expressad.foundation.net.util;

import android.text.TextUtils;

import com.anythink.expressad.foundation.net.part.NameValuePair;
import com.anythink.expressad.foundation.net.request2.UrlParams;
import com.anythink.expressad.foundation.util.StringChecks;

import java.util.List;

public class HeaderUtils {
    private static String defaultValue;

    static {
        defaultValue = a2.a_2.k("", "");
        defaultValue = "";
    }

    /**
     * Splits the value into segments, skips the first, then trims and splits each remaining one;
     * only a segment with exactly two parts and a matching name is returned. For segments S0, S1,
     * S2 the search covers S1 then S2, and the first match wins.
     */
    public static String getCookieValue(List<NameValuePair> headers) {
        String ret = a2.a_2.k("", "");
        NameValuePair pair = findEntryByName(headers, a2.a_2.k("", ""));
        if (null == pair) {
            return ret;
        }
        String value = pair.getValue();
        if (TextUtils.isEmpty(value)) {
            return ret;
        }
        String[] tempCookies = value.split(a2.a_2.k("", ""));
        for (int i = 1; i < tempCookies.length; i++) {
            String[] cookieElements = tempCookies[i].trim().split(a2.a_2.k("", ""));
            if (cookieElements.length == 2) {
                if (cookieElements[0].equals(a2.a_2.k("", ""))) {
                    return cookieElements[1];
                }

            }
        }
        return ret;
    }

    private static NameValuePair findEntryByName(List<NameValuePair> headers, String name) {
        // A null list is treated as empty and null entries are skipped; name must be non-null
        // since equals is called on it.
        for (int i = 0; headers != null && i < headers.size(); i++) {
            NameValuePair header = headers.get(i);
            if (header != null && name.equals(header.getKey())) {
                return header;
            }
        }
        return null;
    }

    private static boolean isSecureFlagSet(List<NameValuePair> headers) {
        if (TextUtils.equals(getValue(headers, a2.a_2.k("", "")), a2.a_2.k("", ""))) {
            return true;
        } else {
            String contentDisposition = getValue(headers, a2.a_2.k("", ""));
            if (contentDisposition != null && contentDisposition.startsWith(a2.a_2.k("", ""))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isStatusOk(List<NameValuePair> headers) {
        String value = getValue(headers, a2.a_2.k("", ""));
        return TextUtils.equals(value, a2.a_2.k("", ""));
    }

    /**
     * Return value of header.
     *
     * @return value of header, or empty string
     */
    public static String getValue(List<NameValuePair> headers, String header) {
        NameValuePair entry = findEntryByName(headers, header);
        return entry != null ? entry.getValue() : "";
    }

    /**
     * Adds nothing when headers is null or key or value is empty per StringChecks; an exception
     * from addParam is printed, not thrown.
     */
    private static void safePut(UrlParams headers, String key, String value) {
        try {
            if (headers != null && !StringChecks.isEmpty(key) && !StringChecks.isEmpty(value)) {
                headers.addParam(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
