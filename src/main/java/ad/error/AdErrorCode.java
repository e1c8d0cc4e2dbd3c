package ad.error;

// Why an ad could not be loaded or shown; code is what the events report.
public enum AdErrorCode {
    NO_ACTIVITY(1001),
    DISABLED(1002),
    NO_CONFIG(1003),
    LOAD_FAILED(1004),
    UNSUPPORTED_TYPE(1005),
    LIMIT_REACHED(1006),
    INVALID_TARGET(1007),
    NOT_READY(1008),
    NO_PENDING_AD(1009);

    public final int code;

    AdErrorCode(int code) {
        this.code = code;
    }
}
