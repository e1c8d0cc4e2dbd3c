package app.event;

/**
 * The category an app event carries as a parameter.
 */
public enum Category {
    DEFAULT,
    PRIMARY,
    SECONDARY,
    THUMBNAIL,
    PLAIN,
    FIRST_LAUNCH,
    NON_FIRST_LAUNCH,
    ENABLED,
    DISABLED;

    public final String label = name();
}
