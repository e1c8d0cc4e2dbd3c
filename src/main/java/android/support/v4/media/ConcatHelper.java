/*
 * Static helpers that join two strings, start a StringBuilder with a number, and write a decoded
 * prefix followed by a number into a caller's builder. Another helper logs a message whose middle
 * part is decoded. The suffix form hands its work to BuildAndLogHelper.
 */
package android.support.v4.media;

import android.util.Log;

import strings.StringDecoder;

/** Shared string-building and logging helpers. */
public final class ConcatHelper {
  public static String concat(String text, String secondText) {
    return text + secondText;
  }

  /**
   * This appends to the caller's builder, so earlier content stays ahead of the prefix, and the
   * returned string holds the whole builder.
   */
  public static String buildWithPrefix(String text, String firstText, StringBuilder stringBuilder, int number) {
    stringBuilder.append(StringDecoder.decode(text, firstText));
    stringBuilder.append(number);
    return stringBuilder.toString();
  }

  public static String buildWithSuffix(StringBuilder stringBuilder, int number, String text, String firstText) {
    return BuildAndLogHelper.buildWithSuffix(stringBuilder, number, text, firstText);
  }

  public static StringBuilder newBuilder(int number) {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(number);
    return stringBuilder;
  }

  public static void logDebugAroundDecoded(String tag, String tagKey, String text, String firstText, String secondText, String value) {
    Log.d(StringDecoder.decode(tag, tagKey), text + StringDecoder.decode(firstText, secondText) + value);
  }
}
