/*
 * Classifies failures as worth retrying. A static set receives 33 decoded strings once, at class
 * load. isRetryable does not consult that set. It decides by exception type alone and looks only
 * at the thrown object, not its cause chain.
 */
package com.ralnevan.insight.util;

import strings.StringDecoder;

import java.net.BindException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;

public final class NetworkErrors {

    /**
     * This set is shared and mutable: getRetryErrors hands out this instance, so an addition or
     * removal by any caller is seen by all, and equal decoded strings collapse into one entry.
     */
    private static final Set<String> retryErrors = new HashSet<>();

    static {
        retryErrors.add(StringDecoder.decode("", ""));
        retryErrors.add(StringDecoder.decode("", ""));
        retryErrors.add(StringDecoder.decode("", ""));
        retryErrors.add(StringDecoder.decode("", ""));
        retryErrors.add(StringDecoder.decode("", ""));
        retryErrors.add(StringDecoder.decode("", ""));
        retryErrors.add(StringDecoder.decode("", ""));
        retryErrors.add(StringDecoder.decode("", ""));
        retryErrors.add(StringDecoder.decode("", ""));
        retryErrors.add(StringDecoder.decode("", ""));
        retryErrors.add(StringDecoder.decode("", ""));
        retryErrors.add(StringDecoder.decode("", ""));
        retryErrors.add(StringDecoder.decode("", ""));
        retryErrors.add(StringDecoder.decode("", ""));
        retryErrors.add(StringDecoder.decode("", ""));
        retryErrors.add(StringDecoder.decode("", ""));
        retryErrors.add(StringDecoder.decode("", ""));
        retryErrors.add(StringDecoder.decode("", ""));
        retryErrors.add(StringDecoder.decode("", ""));
        retryErrors.add(StringDecoder.decode("", ""));
        retryErrors.add(StringDecoder.decode("", ""));
        retryErrors.add(StringDecoder.decode("", ""));
        retryErrors.add(StringDecoder.decode("", ""));
        retryErrors.add(StringDecoder.decode("", ""));
        retryErrors.add(StringDecoder.decode("", ""));
        retryErrors.add(StringDecoder.decode("", ""));
        retryErrors.add(StringDecoder.decode("", ""));
        retryErrors.add(StringDecoder.decode("", ""));
        retryErrors.add(StringDecoder.decode("", ""));
        retryErrors.add(StringDecoder.decode("", ""));
        retryErrors.add(StringDecoder.decode("", ""));
        retryErrors.add(StringDecoder.decode("", ""));
        retryErrors.add(StringDecoder.decode("", ""));
    }

    public static Set<String> getRetryErrors() {
        return retryErrors;
    }

    // True for null and for network-related exceptions.
    public static boolean isRetryable(Throwable e) {
        if (e == null) { return true; }
        try {
            // BindException, ConnectException, NoRouteToHostException and PortUnreachableException
            // are subclasses of SocketException, so the order of these checks does not change the
            // result. A plain IOException, or a network error wrapped in another exception, falls
            // through to false.
            if (e instanceof ConnectTimeoutException) { return true; }
            else if (e instanceof SocketTimeoutException) { return true; }
            else if (e instanceof BindException) { return true; }
            else if (e instanceof ConnectException) { return true; }
            else if (e instanceof NoRouteToHostException) { return true; }
            else if (e instanceof PortUnreachableException) { return true; }
            else if (e instanceof SocketException) { return true; }
            else if (e instanceof UnknownHostException) { return true; }
            else if (e instanceof ProtocolException) { return true; }
            else if (e instanceof SSLException) { return true; }
        } catch (Throwable ette) {
            // If a checked type cannot be loaded at runtime, for example ConnectTimeoutException
            // when the Apache HTTP classes are absent, the error is caught here and the result is
            // false.
            ette.printStackTrace();
        }
        return false;
    }
}
