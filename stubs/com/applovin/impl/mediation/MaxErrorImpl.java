// Stand-in for AppLovin MAX's error implementation (AppLovin MAX, not served): an error code with no network's own
// code or message; the waterfall that failed and its failure info are handed to it, and nothing here reads them.
package com.applovin.impl.mediation;

import com.applovin.mediation.MaxError;

public class MaxErrorImpl implements MaxError {
    private final int code;
    private final String message;

    public MaxErrorImpl(int code) {
        this(code, "");
    }

    public MaxErrorImpl(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** Each failed network of the waterfall, in a line each. */
    public void setAdLoadFailureInfo(String adLoadFailureInfo) {
    }

    public void setWaterfall(MaxAdWaterfallInfoImpl waterfall) {
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public int getMediatedNetworkErrorCode() {
        return 0;
    }

    @Override
    public String getMediatedNetworkErrorMessage() {
        return "";
    }
}
