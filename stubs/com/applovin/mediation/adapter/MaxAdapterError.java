// Stand-in for the AppLovin MAX adapter error (AppLovin MAX, not served): the errors the copies name, each with its
// code and message.
package com.applovin.mediation.adapter;

import com.applovin.impl.mediation.MaxErrorImpl;

public class MaxAdapterError extends MaxErrorImpl {
    public static final MaxAdapterError NO_FILL = new MaxAdapterError(204, "No Fill");
    public static final MaxAdapterError AD_DISPLAY_FAILED = new MaxAdapterError(-4205, "Ad Display Failed");

    public static final MaxAdapterError INVALID_CONFIGURATION = new MaxAdapterError(-5201, "Invalid Configuration");

    public MaxAdapterError(int code, String message) {
        super(code, message);
    }

    /** An error of this kind with the mediated network's own code and this message. */
    public MaxAdapterError(MaxAdapterError kind, int mediatedNetworkErrorCode, String message) {
        this(kind.getCode(), message);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
