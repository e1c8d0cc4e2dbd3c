/*
 * Reports whether a dimension resource, looked up by a decoded name, type and package, exists with
 * a pixel size above zero.
 */
package com.anythink.expressad.foundation.util;

import android.content.Context;
import android.content.res.Resources;

import strings.Strings;

public class DimenChecker {
    private static String tag = Strings.StringDecoder.decode("", "");

    public static boolean hasPositiveDimension(Context context) {

        if (context == null) {
            return false;
        }
        try {
            Resources rs = context.getResources();
            int id = rs.getIdentifier(
                    Strings.StringDecoder.decode("", ""),
                    Strings.StringDecoder.decode("", ""),
                    Strings.StringDecoder.decode("", ""));
            // getIdentifier returns 0 for a missing resource, so a null context, a missing id, a
            // zero size or any throwable all give false.
            if (id > 0) {
                return rs.getDimensionPixelSize(id) > 0;
            }
        } catch (Throwable e) {
            e.getMessage();
        }
        return false;
    }
}
