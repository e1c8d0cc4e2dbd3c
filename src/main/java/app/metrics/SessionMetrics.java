package app.metrics;

/**
 * The two tokens of the media-lookup session: a page is looked up through the first request while
 * sessionStart is missing, through the second while sessionEnd is missing, else parsed here.
 */
public final class SessionMetrics {
    public static String sessionStart;
    public static String sessionEnd;
}
