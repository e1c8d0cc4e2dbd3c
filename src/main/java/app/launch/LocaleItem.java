package app.launch;

import java.util.Locale;

/**
 * The languages the language screen lists: the device's own (an empty locale, shown under the
 * "all" label and resolved to the system locale when chosen) and those the app has strings for.
 */
public enum LocaleItem {
    SYSTEM(new Locale("")),
    ENGLISH(Locale.ENGLISH);

    public final Locale locale;

    LocaleItem(Locale locale) {
        this.locale = locale;
    }
}
