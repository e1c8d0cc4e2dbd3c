// Stand-in for AppLovin MAX's error implementation (AppLovin MAX, not served): an error code with no network's own
// code or message.
package com.applovin.impl.mediation;

import com.applovin.mediation.MaxError;

public class MaxErrorImpl implements MaxError {
    private final int code;

    public MaxErrorImpl(int code) {
        this.code = code;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return "";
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
