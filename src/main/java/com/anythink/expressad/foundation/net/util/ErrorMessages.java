/*
 * Turns an ErrorInfo into a message by switching on its errorCode, and for two codes appends the
 * HTTP status from its response. A null info or a success code leaves the message at its initial
 * default, while any unlisted code gets the default-branch message.
 */
package com.anythink.expressad.foundation.net.util;

import com.anythink.expressad.foundation.core.net.error.ErrorInfo;

/**
 * Maps an ErrorInfo to a message string.
 */
public final class ErrorMessages {
    /** Error type codes. */
    public static final int CODE_UNKNOWN = -2;
    /**
     * Codes are -2 and 1 through 15; 0 and -1 have no constant and fall to the default branch.
     */
    public static final int CODE_SUCCESS = 1;
    public static final int CODE_TIMEOUT = 2;
    public static final int CODE_SERVER_ERROR = 3;
    public static final int CODE_NETWORK_ERROR = 4;
    public static final int CODE_PARSE_ERROR = 5;
    public static final int CODE_REDIRECT = 6;
    public static final int CODE_AUTH_FAILED = 7;
    public static final int CODE_NOT_FOUND = 8;
    public static final int CODE_FORBIDDEN = 9;
    public static final int CODE_CONFLICT = 10;
    public static final int CODE_RATE_LIMITED = 11;
    public static final int CODE_CANCELLED = 12;
    public static final int CODE_OFFLINE = 13;
    public static final int CODE_MALFORMED = 14;
    public static final int CODE_EXPIRED = 15;

    /**
     * Exceptions inside the switch are printed and the message assigned so far is returned, so
     * callers still get a string.
     */
    public static String getErrorMessage(ErrorInfo info) {
        String msg = a2.a_2.k("", "");
        if (info == null) return msg;
        try {
            int code = info.errorCode;
            // A missing response yields 0, which makes the auth-failed and redirect branches use
            // their message without a status.
            int httpCode = (info.response != null) ? info.response.statusCode : 0;
            switch (code) {
                case CODE_SUCCESS:
                    // keeps the default message
                    break;
                case CODE_UNKNOWN:
                    msg = a2.a_2.k("", "");
                    break;
                case CODE_NETWORK_ERROR:
                    msg = a2.a_2.k("", "");
                    break;
                case CODE_SERVER_ERROR:
                    msg = a2.a_2.k("",
                            "");
                    break;
                case CODE_AUTH_FAILED:
                    // For example, errorCode 7 with status 401 gives the prefix followed by "401";
                    // status 0 or no response gives the other message.
                    msg = httpCode != 0
                            ? a2.a_2.k("",
                            "").concat(String.valueOf(httpCode))
                            : a2.a_2.k("",
                            "");
                    break;
                case CODE_FORBIDDEN:
                case CODE_CANCELLED:
                    msg = a2.a_2.k("",
                            "");
                    break;
                case CODE_NOT_FOUND:
                    msg = a2.a_2.k("",
                            "");
                    break;
                case CODE_CONFLICT:
                    msg = a2.a_2.k("",
                            "");
                    break;
                case CODE_RATE_LIMITED:
                    msg = a2.a_2.k("",
                            "");
                    break;
                case CODE_REDIRECT:
                    msg = httpCode != 0
                            ? a2.a_2.k("",
                            "").concat(String.valueOf(httpCode))
                            : a2.a_2.k("",
                            "");
                    break;
                case CODE_PARSE_ERROR:
                    msg = a2.a_2.k("",
                            "");
                    break;
                case CODE_MALFORMED:
                    msg = a2.a_2.k("",
                            "");
                    break;
                case CODE_EXPIRED:
                    msg = a2.a_2.k("",
                            "");
                    break;
                // Reached for codes outside the listed constants, such as 0, -1 or 16.
                default:
                    msg = a2.a_2.k("",
                            "");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }
}
