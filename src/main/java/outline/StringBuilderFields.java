package outline;

import app.util.LayoutHelper;

// R8's outlined StringBuilder call that appends a field and the name of the next one.
public final class StringBuilderFields {

    public static void appendString(StringBuilder stringBuilder, String value, String text, String firstText) {
        LayoutHelper.appendPair(stringBuilder, value, text, firstText);
    }
}
