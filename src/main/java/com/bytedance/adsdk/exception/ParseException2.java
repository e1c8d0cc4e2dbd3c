/*
 * Unchecked exception whose message is built from the expression text and a message string, with
 * no cause attached.
 */
package com.bytedance.adsdk.exception;

import android.support.v4.media.BuilderHelper;
import android.support.v4.media.PrefixSuffixHelper;

public class ParseException2 extends RuntimeException {
    public ParseException2(String expression, String msg) {
        super(PrefixSuffixHelper.buildWithPrefix("", "", BuilderHelper.newBuilder(expression), msg));
    }
}
