/*
 * Static helpers for an AppLovin setting key and StringBuilder text. Most of them hand their work
 * to AppendHelper, BuilderHelper or ResourceHelper. The suffix methods that take an Object or a
 * float append the value and then a decoded string themselves. Nothing is held between calls.
 */
package android.support.v4.media;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.applovin.impl.sdk.config.SettingKey;

import strings.StringDecoder;

/** Shared string-building helpers. */
public final class PrefixSuffixHelper {
  /**
   * The value is converted to milliseconds before the key is created; for example,
   * TimeUnit.SECONDS with 5 gives a default of 5000.
   */
  public static SettingKey<Long> millisSettingKey(TimeUnit unit, long value, String name) {
    return SettingKey.create(name, unit.toMillis(value));
  }

  public static String buildWithPrefix(String text, String firstText, StringBuilder stringBuilder, Object value) {
    return AppendHelper.buildWithPrefix(text, firstText, stringBuilder, value);
  }

  public static String putThenDecode(String text, String firstText, Map map, Object value, String secondText, String thirdText) {
    return BuilderHelper.putThenDecode(text, firstText, map, value, secondText, thirdText);
  }

  public static String buildWithSuffix(StringBuilder stringBuilder, Object value, String text, String firstText) {
    stringBuilder.append(value);
    stringBuilder.append(StringDecoder.decode(text, firstText));
    return stringBuilder.toString();
  }

  public static void appendBetween(String text, String firstText, StringBuilder stringBuilder, String value, String secondText, String thirdText) {
    ResourceHelper.buildBetween(text, firstText, stringBuilder, value, secondText, thirdText);
  }

  public static void appendWithSuffix(StringBuilder stringBuilder, int number, String text, String firstText) {
    AppendHelper.appendWithSuffix(stringBuilder, number, text, firstText);
  }

  /**
   * Unlike the int overload, which is delegated, this one appends here; a float such as 1.5f is
   * written as "1.5" before the decoded suffix.
   */
  public static void appendWithSuffix(StringBuilder stringBuilder, float number, String text, String firstText) {
    stringBuilder.append(number);
    stringBuilder.append(StringDecoder.decode(text, firstText));
  }
}
