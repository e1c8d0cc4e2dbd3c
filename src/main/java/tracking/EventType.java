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
    VIEW,
    SHOW_VIEW,
    CLOSE,
    REVENUE_TOTAL,
    LOAD_RESULT,
    LOAD_ERROR,
    LIMIT_ERROR,
    TASK_TIMEOUT,
    TASK_EXCEPTION,
    IMPLICIT,
    FORMAT_MISMATCH;

    public final String category = name();
    public final String tag = name();
}
