package dialog;

/** The load callback the Application hands to the ad load controller at start. */
public final class LoadCallback {
}
