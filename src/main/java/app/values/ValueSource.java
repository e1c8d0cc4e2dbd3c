package app.values;

/** The count shown second on the resident notification; nothing in the app raises it yet. */
public final class ValueSource {
    public static Integer source;
}
