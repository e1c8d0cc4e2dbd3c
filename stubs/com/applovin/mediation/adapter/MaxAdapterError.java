// Stand-in for the AppLovin MAX adapter error (AppLovin MAX, not served): the errors the copies name, each with its
// code and message.
package com.applovin.mediation.adapter;

public class MaxAdapterError implements com.applovin.mediation.MaxError {
    public static final MaxAdapterError NO_FILL = new MaxAdapterError(204, "No Fill");
    public static final MaxAdapterError AD_DISPLAY_FAILED = new MaxAdapterError(-4205, "Ad Display Failed");

    public static final MaxAdapterError INVALID_CONFIGURATION = new MaxAdapterError(-5201, "Invalid Configuration");

    private final int code;
    private final String message;

    public MaxAdapterError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** An error of this kind with the mediated network's own code and this message. */
    public MaxAdapterError(MaxAdapterError kind, int mediatedNetworkErrorCode, String message) {
        this(kind.code, message);
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }

    /** The mediated network's own error code: no network adapter is in the app to give one. */
    public int getMediatedNetworkErrorCode() {
        return 0;
    }

    public String getMediatedNetworkErrorMessage() {
        return "";
    }
}
