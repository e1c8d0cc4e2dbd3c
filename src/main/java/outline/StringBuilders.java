package outline;

import strings.StringDecoder;

// R8's outlined StringBuilder calls that end a toString(), like the helpers in android.support.v4.media.
public final class StringBuilders {

    public static void append(StringBuilder stringBuilder, Object value, String text, String firstText) {
        stringBuilder.append(value);
        stringBuilder.append(StringDecoder.decode(text, firstText));
    }

    public static String finishWithInt(StringBuilder stringBuilder, int number, char endCharacter) {
        stringBuilder.append(number);
        stringBuilder.append(endCharacter);
        return stringBuilder.toString();
    }

    public static String finishWithString(StringBuilder stringBuilder, String value, char endCharacter) {
        stringBuilder.append(value);
        stringBuilder.append(endCharacter);
        return stringBuilder.toString();
    }
}
