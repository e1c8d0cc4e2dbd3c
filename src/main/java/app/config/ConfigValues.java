/*
 * Holds three public static strings, each set from StringDecoder.decode when the class loads and
 * then set again by the static block, which runs after the field initializers.
 */
package app.config;

import strings.StringDecoder;

public final class ConfigValues {

    public static String primary = StringDecoder.decode("", "");

    public static String secondary = StringDecoder.decode("", "");

    public static String tertiary = StringDecoder.decode("", "");

    static {
        // All three values are decoded into locals first, so the fields are reassigned only after
        // every decode call returns.
        String primaryValue = StringDecoder.decode("", "");
        String secondaryValue = StringDecoder.decode("", "");
        String tertiaryValue = StringDecoder.decode("", "");

        primary = primaryValue;
        secondary = secondaryValue;
        tertiary = tertiaryValue;
    }
}
