package app.event;

/**
 * The place or mode an app event reports; the one in use is kept in current.
 */
public enum AdPlacement {
    DEFAULT,
    FALLBACK,
    STANDARD,
    UNKNOWN,
    NONE,
    BANNER,
    INTERSTITIAL,
    REWARDED,
    NOTIFICATION,
    WIDGET,
    INTRO,
    PLAYER,
    SETTINGS,
    RESTART,
    COMPLETE,
    PARTIAL,
    DEBUG_PANEL,
    DIALOG_DEFAULT,
    DIALOG_ALTERNATE,
    DIALOG_EXTRA,
    DOWNLOAD_LIST,
    A, B, C, D, E, G, H, I, J, K, M, N,
    w, x, y, z;

    public static AdPlacement current = DEFAULT;

    public final String label = name();
}
