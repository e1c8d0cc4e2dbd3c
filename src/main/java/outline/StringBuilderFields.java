package outline;

import strings.StringDecoder;

// R8's outlined StringBuilder call that appends a field and the name of the next one.
public final class StringBuilderFields {

    public static void appendString(StringBuilder stringBuilder, String value, String text, String firstText) {
        stringBuilder.append(value);
        stringBuilder.append(StringDecoder.decode(text, firstText));
    }
}
