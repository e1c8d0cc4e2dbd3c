/*
 * Static helpers that fold a string into a running hash, build RelativeLayout params with one
 * rule, append strings to a StringBuilder, and put values into a Map or Bundle under keys from
 * StringDecoder.decode. Another helper logs at debug level with a tag and message parts that each
 * come from a decode call. The helpers keep no state, so they can be called in any order.
 */
package android.support.v4.media;

import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import java.util.Map;

import strings.StringDecoder;

/** Shared string-building, hashing and logging helpers. */
public final class BuilderHelper {
  /**
   * The text's hashCode is added to hash and the sum is multiplied, with int overflow wrapping;
   * for example, "a" (hashCode 97) with hash 0 and multiplier 31 gives (0 + 97) * 31 = 3007.
   */
  public static int addHash(String text, int hash, int multiplier) {
    return (hash + text.hashCode()) * multiplier;
  }

  public static RelativeLayout.LayoutParams relativeLayoutParams(int width, int height, int rule) {
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
    layoutParams.addRule(rule);
    return layoutParams;
  }

  /**
   * The map key is decoded from the first pair of strings and the put happens first; only then is
   * the second pair decoded for the return value.
   */
  public static String putThenDecode(String text, String firstText, Map map, Object value, String secondText, String thirdText) {
    map.put(StringDecoder.decode(text, firstText), value);
    return StringDecoder.decode(secondText, thirdText);
  }

  public static String buildWithTwo(StringBuilder stringBuilder, String text, String secondText) {
    stringBuilder.append(text);
    stringBuilder.append(secondText);
    return stringBuilder.toString();
  }

  public static StringBuilder newBuilder(String text) {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(text);
    return stringBuilder;
  }

  public static void putTwoStrings(Bundle bundle, String key, String value, String text, String firstText, String secondValue) {
    bundle.putString(key, value);
    bundle.putString(StringDecoder.decode(text, firstText), secondValue);
  }

  public static void logDebug(String tag, String tagKey, String text, String firstText, String secondText, String thirdText, String fourthText, String fifthText) {
    Log.d(StringDecoder.decode(tag, tagKey), StringDecoder.decode(text, firstText) + StringDecoder.decode(secondText, thirdText) + StringDecoder.decode(fourthText, fifthText));
  }
}
