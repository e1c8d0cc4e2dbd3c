package android.support.v4.media;

import android.util.Log;

import strings.StringDecoder;

/** Shared string-building and logging helpers. */
public final class f_2 {
  public static String g(String text, String secondText) {
    return text + secondText;
  }

  public static String h(String text, String firstText, StringBuilder stringBuilder, int number) {
    stringBuilder.append(StringDecoder.decode(text, firstText));
    stringBuilder.append(number);
    return stringBuilder.toString();
  }

  public static String i(StringBuilder stringBuilder, int number, String text, String firstText) {
    return h.d(stringBuilder, number, text, firstText);
  }

  public static StringBuilder j(int number) {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(number);
    return stringBuilder;
  }

  public static void m(String tag, String tagKey, String text, String firstText, String secondText, String value) {
    Log.d(StringDecoder.decode(tag, tagKey), text + StringDecoder.decode(firstText, secondText) + value);
  }
}
