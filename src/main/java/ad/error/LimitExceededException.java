package ad.error;

// A daily cap of an ad unit is reached; limit holds the flags of the caps that are.
public final class LimitExceededException extends Exception {
    public final int code;
    public final int limit;

    public LimitExceededException(int code, String message, int limit) {
        super(message);
        this.code = code;
        this.limit = limit;
    }
}
