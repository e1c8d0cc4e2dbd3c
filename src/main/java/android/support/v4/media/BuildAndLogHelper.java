/*
 * Static helpers that append numbers, flags, characters and decoded text to a caller's
 * StringBuilder. They then return the result, write it to a PrintWriter or StringBuffer, or pass
 * it to a logger of an ad or media library. Each StringDecoder.decode call takes its two strings
 * in the order the parameters list them. An arithmetic helper and a factory of the Android main
 * dispatcher for kotlinx coroutines sit beside them.
 */
package android.support.v4.media;

import com.applovin.impl.sdk.x_2;
import com.google.android.exoplayer2.util.Log;
import com.google.android.gms.internal.ads.zzez;
import com.mbridge.msdk.foundation.tools.ae_2;

import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.internal.MainDispatcherFactory;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import strings.StringDecoder;

/** Shared string-building and logging helpers. */
public final class BuildAndLogHelper {
  public static String buildWithClassName(Number number, StringBuilder stringBuilder, String firstText, String secondText) {
    // Appends the runtime class name of number, for example java.lang.Integer for a boxed int.
    stringBuilder.append(number.getClass().getName());
    stringBuilder.append(StringDecoder.decode(firstText, secondText));
    return stringBuilder.toString();
  }

  public static String buildNumberWithText(StringBuilder stringBuilder, int number, String text) {
    stringBuilder.append(number);
    stringBuilder.append(text);
    return stringBuilder.toString();
  }

  public static String buildWithSuffix(StringBuilder stringBuilder, int number, String suffix, String text) {
    stringBuilder.append(number);
    stringBuilder.append(StringDecoder.decode(suffix, text));
    return stringBuilder.toString();
  }

  public static String buildWithChar(StringBuilder stringBuilder, boolean value, char character) {
    stringBuilder.append(value);
    stringBuilder.append(character);
    return stringBuilder.toString();
  }

  public static StringBuilder flushToBuffer(StringBuilder stringBuilder, int number, String suffix, String text, StringBuffer stringBuffer) {
    stringBuilder.append(number);
    stringBuilder.append(StringDecoder.decode(suffix, text));
    stringBuffer.append(stringBuilder.toString());
    // Copies the builder's content into the buffer and returns a new empty builder; the builder
    // passed in keeps its content, so callers continue with the returned one.
    return new StringBuilder();
  }

  public static void printWithSuffix(PrintWriter printWriter, String text, String suffix, String firstText) {
    printWriter.print(text);
    printWriter.print(StringDecoder.decode(suffix, firstText));
  }

  public static void logWithNumber(String text, int number, String secondText) {
    zzez.zzf(secondText, text + number);
  }

  public static void logWarning(String tag, String message, String firstText) {
    // firstText is used as the warning's tag, and the parameter named tag is only the first part
    // of the message.
    Log.w(firstText, tag + message);
  }

  public static void appendBetween(String suffix, String firstText, StringBuilder stringBuilder, int number, String secondText, String thirdText) {
    stringBuilder.append(StringDecoder.decode(suffix, firstText));
    stringBuilder.append(number);
    stringBuilder.append(StringDecoder.decode(secondText, thirdText));
  }

  public static void logWithPrefix(String text, String firstText, StringBuilder stringBuilder, String secondText, String thirdText) {
    stringBuilder.append(StringDecoder.decode(text, firstText));
    stringBuilder.append(secondText);
    // The completed builder content is passed as the second argument, and the builder keeps that
    // content afterwards.
    ae_2.b(thirdText, stringBuilder.toString());
  }

  public static void logBetween(String text, String firstText, StringBuilder stringBuilder, String secondText, String thirdText, String fourthText, x_2 logger, String firstTagText) {
    stringBuilder.append(StringDecoder.decode(text, firstText));
    stringBuilder.append(secondText);
    stringBuilder.append(StringDecoder.decode(thirdText, fourthText));
    logger.f(firstTagText, stringBuilder.toString());
  }

  public static void appendWithSuffix(StringBuilder stringBuilder, long number, String firstText, String secondText) {
    stringBuilder.append(number);
    stringBuilder.append(StringDecoder.decode(firstText, secondText));
  }

  public static void appendWithCharAndSuffix(StringBuilder stringBuilder, String text, char character, String firstText, String secondText) {
    stringBuilder.append(text);
    stringBuilder.append(character);
    stringBuilder.append(StringDecoder.decode(firstText, secondText));
  }

  public static void appendWithSuffix(StringBuilder stringBuilder, boolean value, String text, String firstText) {
    stringBuilder.append(value);
    stringBuilder.append(StringDecoder.decode(text, firstText));
  }

  public static int subtractScaledSum(int value, int number, int multiplier, int result) {
    // Example: value 2, number 3, multiplier 4 and result 30 give 30 - (2 + 3) * 4 = 10; int
    // overflow wraps silently.
    return result - (value + number) * multiplier;
  }

  // Statically registered service implementations.
  public static Iterator mainDispatcherFactories() {
    try {
      // Returns a fixed one-element list instead of a ServiceLoader lookup, and any failure while
      // building it is rethrown as ServiceConfigurationError, the error a broken service provider
      // raises.
      return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
    } catch (Throwable th) {
      throw new ServiceConfigurationError(th.getMessage(), th);
    }
  }
}
