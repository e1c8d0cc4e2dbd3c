// Stand-in for the ad SDK's VAST error codes (AppLovin SDK, not served); the codes are the VAST ones.
package com.applovin.impl.tracking;

public enum VerificationError {
    XML_PARSING(100), SCHEMA_VALIDATION(101), GENERAL_ERROR(900), TIMED_OUT(301), WRAPPER_LIMIT_REACHED(302), RESOURCE_ERROR(901), UNSUPPORTED_RESOURCE(902), NO_SUPPORTED_MEDIA(403);

    private final int errorCode;

    VerificationError(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
