package app.ads;

/**
 * The start marker the Application hands to app.tasks.UrlUtils (whose config is set once the
 * Application has run), and the int read of a stored count.
 */
public final class CoroutineIntrinsics {

    public static int resolveInt(Integer value) {
        return value == null ? 0 : value;
    }
}
