/*
 * Two static pass-throughs that hand a StringBuilder and its values, unchanged and in the same
 * order, to AppUtils and LayoutHelper; appendIntChar returns whatever text AppUtils gives back.
 */
package outline;

import app.util.AppUtils;
import app.util.LayoutHelper;

// R8's outlined StringBuilder calls that append numbers between decoded texts.
public final class StringBuilderOutline {

    public static String appendIntChar(StringBuilder stringBuilder, int number, char last) {
        return AppUtils.appendIntChar(stringBuilder, number, last);
    }

    public static void appendLongs(String text, String firstText, StringBuilder stringBuilder, long first, String secondText, String thirdText, long second) {
        LayoutHelper.appendLongPair(text, firstText, stringBuilder, first, secondText, thirdText, second);
    }
}
