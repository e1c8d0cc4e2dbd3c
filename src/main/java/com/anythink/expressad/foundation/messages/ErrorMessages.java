/*
 * Holds shared error-message strings, each produced by StringDecoder once when the class is first
 * initialized, so every caller refers to the same values.
 */
package com.anythink.expressad.foundation.messages;

import strings.StringDecoder;

public final class ErrorMessages {
    public static final String CONTEXT_NULL = StringDecoder.k("", "");
    public static final String UNKNOWN_SHOW_ERROR = StringDecoder.k("", "");
    public static final String CAMPAIGN_LOADING = StringDecoder.k("", "");
    public static final String NETWORK_ERROR = StringDecoder.k("", "");
    public static final String PLAY_LIMIT_EXCEEDED = StringDecoder.k("", "");
    public static final String CAMPAIGN_DATA_NULL = StringDecoder.k("", "");
    public static final String CAMPAIGN_SHOW_PROGRESS = StringDecoder.k("", "");
}
