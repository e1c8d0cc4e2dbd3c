// Stand-in for the AnyThink SDK's dynamic view error codes (the SDK is not served).
package com.anythink.expressad.video.dynview.code;

public final class ErrorCode {
    public static final int GENERIC_ERROR = 1;
    public static final int NO_CONTEXT = 2;
    public static final int NO_DATA = 3;
    public static final int NO_VIEW = 4;

    private ErrorCode() {
    }
}
