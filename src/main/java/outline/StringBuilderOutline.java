package outline;

import strings.StringDecoder;

// R8's outlined StringBuilder calls that append numbers between decoded texts.
public final class StringBuilderOutline {

    public static String appendIntChar(StringBuilder stringBuilder, int number, char last) {
        stringBuilder.append(number);
        stringBuilder.append(last);
        return stringBuilder.toString();
    }

    public static void appendLongs(String text, String firstText, StringBuilder stringBuilder, long first, String secondText, String thirdText, long second) {
        stringBuilder.append(StringDecoder.decode(text, firstText));
        stringBuilder.append(first);
        stringBuilder.append(StringDecoder.decode(secondText, thirdText));
        stringBuilder.append(second);
    }
}
