/*
 * Static helpers that append decoded text and a value to a caller's StringBuilder and either
 * return the result or leave the builder to grow further, plus one Android debug log call. Each
 * decode passes the given pair of strings to StringDecoder.decode. The builder is changed in
 * place, so anything it already held comes first in the returned string.
 */
package android.support.v4.media;

import android.util.Log;

import app.util.LayoutHelper;
import strings.StringDecoder;

/** Shared string-building and logging helpers. */
public final class AppendHelper {
  public static String buildWithPrefix(String text, String firstText, StringBuilder stringBuilder, long number) {
    stringBuilder.append(StringDecoder.decode(text, firstText));
    stringBuilder.append(number);
    // Returns the builder's whole content, not only the part appended here.
    return stringBuilder.toString();
  }

  public static String buildWithPrefix(String text, String firstText, StringBuilder stringBuilder, Object value) {
    stringBuilder.append(StringDecoder.decode(text, firstText));
    stringBuilder.append(value);
    return stringBuilder.toString();
  }

  public static String buildWithChars(StringBuilder stringBuilder, Object value, char character, char endCharacter) {
    stringBuilder.append(value);
    stringBuilder.append(character);
    stringBuilder.append(endCharacter);
    return stringBuilder.toString();
  }

  public static StringBuilder newBuilder(String text, Object value) {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(text);
    stringBuilder.append(value);
    return stringBuilder;
  }

  public static void logDebug(String tag, String tagKey, String text, String firstText, String secondText, String thirdText) {
    // The tag is decoded from one pair of strings, and the message is two separately decoded parts
    // joined together.
    Log.d(StringDecoder.decode(tag, tagKey), StringDecoder.decode(text, firstText) + StringDecoder.decode(secondText, thirdText));
  }

  public static void appendWithSuffix(StringBuilder stringBuilder, int number, String text, String firstText) {
    stringBuilder.append(number);
    stringBuilder.append(StringDecoder.decode(text, firstText));
  }

  public static void appendWithSuffix(StringBuilder stringBuilder, String value, String text, String firstText) {
    // Unlike the int overload, which appends here, the String value is handed on to
    // LayoutHelper.appendPair.
    LayoutHelper.appendPair(stringBuilder, value, text, firstText);
  }
}
