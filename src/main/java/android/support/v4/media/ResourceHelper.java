/*
 * Static wrappers around view, text, resource, bytecode and logging calls. Most of them first
 * decode a pair of string parts with StringDecoder.decode and pass the result to a single platform
 * or library call. They share no state and can be called in any order. Builders, maps and layout
 * params that callers pass in are changed in place.
 */
package android.support.v4.media;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.room.RoomSQLiteQuery;

import kotlin.jvm.internal.Intrinsics;

import com.anythink.core.common.b.p_2;
import com.anythink.expressad.foundation.util.k;
import com.anythink.expressad.foundation.util.w_2;
import com.applovin.impl.sdk.x_2;
import com.bytedance.sdk.openadsdk.core.customview.PAGTextView;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.qc_2;
import com.tradplus.ads.common.serialization.asm.MethodWriter;
import com.tradplus.ads.common.serialization.parser.JSONLexerBase;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.util.HashMap;

import strings.StringDecoder;

/** Shared view, resource and string helpers; also creates the sessions component. */
public final class ResourceHelper implements ComponentFactory {
  public static int dpToPx(float dpValue) {
    return w_2.b(p_2.a().f(), dpValue);
  }

  /**
   * The decoded text and secondText go to i.a to get an id; findViewById returns null when no view
   * in the hierarchy carries it.
   */
  public static View findViewByName(String text, String firstText, Context context, String secondText, View view) {
    return view.findViewById(com.anythink.core.common.q.i.a(context, secondText, StringDecoder.decode(text, firstText)));
  }

  public static RoomSQLiteQuery acquireQuery(String firstText, String secondText, String text, String firstSubText, int number) {
    StringDecoder.decode(firstText, secondText);
    return RoomSQLiteQuery.acquire(StringDecoder.decode(text, firstSubText), number);
  }

  public static Enum enumValueOf(String text, String firstText, String secondText, Class enumClass, String enumName) {
    // When secondText is null this throws NullPointerException naming the decoded text;
    // Enum.valueOf throws IllegalArgumentException when enumName matches no constant of enumClass.
    Intrinsics.checkNotNullParameter(secondText, StringDecoder.decode(text, firstText));
    return Enum.valueOf(enumClass, enumName);
  }

  public static String getStringByName(String firstPart, String secondPart, Context context, String resourceNameText) {
    int resId = k.a(context, resourceNameText, StringDecoder.decode(firstPart, secondPart));
    return context.getString(resId);
  }

  public static String putDecodedThenDecode(String firstPart, String secondPart, qc_2.a param, String key, String valPart1, String valPart2) {
    // param already holds the first decoded value before the second pair is decoded and returned
    // to the caller.
    param.put(key, StringDecoder.decode(firstPart, secondPart));
    return StringDecoder.decode(valPart1, valPart2);
  }

  public static String concat(String first, String second, String third) {
    return first + second + third;
  }

  public static String buildWithSuffix(String part1, String part2, StringBuilder builder) {
    builder.append(StringDecoder.decode(part1, part2));
    return builder.toString();
  }

  /**
   * The append order is fixed: with "x" already in the builder, a decoded "a", mid "b" and a
   * decoded "c" give "xabc".
   */
  public static String buildBetween(String part1, String part2, StringBuilder builder, String mid, String suffix1, String suffix2) {
    builder.append(StringDecoder.decode(part1, part2));
    builder.append(mid);
    builder.append(StringDecoder.decode(suffix1, suffix2));
    return builder.toString();
  }

  /**
   * Uses the char overload, so 'A' yields "A" rather than "65".
   */
  public static StringBuilder newBuilder(char c) {
    return new StringBuilder().append(c);
  }

  public static StringBuilder visitMethodThenNewBuilder(String part1, String part2, MethodWriter writer, int access, String owner, String name) {
    writer.visitMethodInsn(access, owner, name, StringDecoder.decode(part1, part2));
    return new StringBuilder();
  }

  public static void setStyleSpan(int style, SpannableStringBuilder builder, int start, int end, int flags) {
    builder.setSpan(new StyleSpan(style), start, end, flags);
  }

  /**
   * Values are boxed to Integer, and a repeated key keeps the later value: if key1 equals key3, c
   * is stored under it.
   */
  public static void putFour(int a, HashMap map, String key1, int b, String key2, int c, String key3, int d, String key4) {
    map.put(key1, a);
    map.put(key2, b);
    map.put(key3, c);
    map.put(key4, d);
  }

  public static void logAdapterBundle(com.applovin.impl.mediation.g_2 pAdapter, StringBuilder builder, String part1, String part2, Bundle bundle, x_2 logger, String tag) {
    String adapterTag = com.applovin.impl.mediation.g_2.d(pAdapter);
    builder.append(adapterTag);
    builder.append(StringDecoder.decode(part1, part2));
    builder.append(bundle);
    logger.g(tag, builder.toString());
  }

  public static void setTextColor(String text, String firstText, PAGTextView pAGTextView) {
    // Color.parseColor throws IllegalArgumentException when the decoded text is not a colour it
    // accepts.
    pAGTextView.setTextColor(Color.parseColor(StringDecoder.decode(text, firstText)));
  }

  /**
   * The decoded text only supplies a length. That many leading characters are cut from secondText,
   * and the hash of the rest becomes the rule's anchor. For example, a length of 3 with "id_top"
   * hashes "top". substring throws if secondText is shorter than the decoded text.
   */
  public static void addRuleByHashedName(String text, String firstText, String secondText, RelativeLayout.LayoutParams layoutParams, int rule) {
    String decoded = StringDecoder.decode(text, firstText);
    int start = decoded.length();
    String suffix = secondText.substring(start);
    int hash = suffix.hashCode();
    layoutParams.addRule(rule, hash);
  }

  public static void logAdInfo(StringBuilder builder, AdInfo adInfo, IronLog ironLog) {
    builder.append(adInfo);
    ironLog.info(builder.toString());
  }

  public static char charAtSum(int a, int b, int c, JSONLexerBase lexer) {
    // For example, 1, 2 and 3 read index 6; a large int sum can overflow to a negative index.
    int sum = a + b + c;
    return lexer.charAt(sum);
  }

  public static int addScaledRatio(int a, int b, int c, int d) {
    // Integer division truncates first: a=7, b=2, c=10, d=1 gives 3 and then 31. A b of zero
    // throws ArithmeticException.
    int ratio = a / b;
    return d + ratio * c;
  }

  /**
   * Firebase components pass their container here and receive whatever FirebaseSessionsRegistrar.a
   * builds from it.
   */
  @Override
  public Object create(ComponentContainer dependencies) {
    return FirebaseSessionsRegistrar.a(dependencies);
  }
}
