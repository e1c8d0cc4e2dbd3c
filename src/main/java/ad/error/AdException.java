package ad.error;

// An ad network's load error, with the network's code.
public class AdException extends Exception {
    public final int code;

    public AdException(int code, String message) {
        super(message);
        this.code = code;
    }
}
