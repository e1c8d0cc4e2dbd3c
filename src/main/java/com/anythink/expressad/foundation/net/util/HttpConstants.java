/*
 * Holds network defaults: a 30-second timeout, zero retries, and header strings resolved once when
 * the class initializes.
 */
package com.anythink.expressad.foundation.net.util;

public final class HttpConstants {
    // default timeout / retry
    public static final int TIMEOUT_MS = 30_000;         // 30s
    public static final int RETRY_COUNT = 0;

    // content-type / charset
    public static final String CONTENT_TYPE;
    public static final String CHARSET;
    public static final String CONNECTION;
    public static final String ENCODING_GZIP;

    // form data
    public static final String FORM_CONTENT_TYPE;

    static {
        // Each final string is set here through a2.a_2.k and stays fixed after class load.
        CONTENT_TYPE = a2.a_2.k("", "");
        CHARSET = a2.a_2.k("", "");
        CONNECTION = a2.a_2.k("", "");
        ENCODING_GZIP = a2.a_2.k("", "");
        FORM_CONTENT_TYPE = a2.a_2.k("", "");
    }
}
