package app.keys;

import strings.StringDecoder;

/**
 * Holds a single string decoded with {@link StringDecoder} when the class is loaded.
 *
 * @see StringDecoder#decode(String, String)
 */
public final class AppStrings {
    /** The decoded string value. */
    public static String text;

    static {
        text = StringDecoder.decode("", "");
        text = StringDecoder.decode("", "");
    }
}
