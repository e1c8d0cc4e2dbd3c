/*
 * Unchecked exception carrying an underlying cause; Expression throws it when compiling source
 * text fails.
 */
package com.bytedance.adsdk.exception;

import android.support.v4.media.PrefixSuffixHelper;

public class ParseCauseException extends RuntimeException{
    public ParseCauseException(String msg, Throwable cause){
        super(PrefixSuffixHelper.buildWithPrefix("", "", new StringBuilder(), msg), cause);
    }
}
