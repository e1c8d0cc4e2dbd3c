package com.bytedance.adsdk.exception;

import android.support.v4.media.g_2;

public class ParseCauseException extends RuntimeException{
    public ParseCauseException(String msg, Throwable cause){
        super(g_2.f("", "", new StringBuilder(), msg), cause);
    }
}
