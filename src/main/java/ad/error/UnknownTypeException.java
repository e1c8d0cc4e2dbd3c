package ad.error;

// An ad request that the app itself refuses (no activity, disabled, no config, unsupported type).
public final class UnknownTypeException extends AdException {
    public UnknownTypeException(AdErrorCode errorCode) {
        super(errorCode.code, errorCode.name());
    }
}
