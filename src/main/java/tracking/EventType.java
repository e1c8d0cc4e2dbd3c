package tracking;

/**
 * The kind of an app event: its category and tag go with every stored event.
 */
public enum EventType {
    DEFAULT,
    ACTION,
    AD_REVENUE,
    CLICK,
    CMP,
    CUSTOM,
    DIALOG_SHOWN,
    DOWNLOAD_CLICK,
    EVENT,
    F,
    FIRST_LAUNCH,
    GENERAL,
    ITEM_CLICK,
    LAUNCH,
    NORMAL,
    PUSH,
    REVENUE,
    SHOW,
    SPLASH,
    TIMER,
    VIEW;

    public final String category = name();
    public final String tag = name();
}
