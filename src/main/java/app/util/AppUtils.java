/*
 * Unrelated static helpers: string concatenation around StringDecoder output, lookups through
 * third-party settings and storage singletons, and mappers from int codes to names. Most builder
 * helpers append to a StringBuilder the caller supplies. The caller's builder is therefore
 * changed, and the returned string includes whatever the builder already held. The class also
 * serves as a Guava Function that casts its input to an ExoPlayer Track.
 */
package app.util;

import android.content.Context;
import android.net.Uri;

import com.anythink.core.common.b.p_2;
import com.anythink.core.settings.AppSettings;
import com.anythink.core.settings.SettingsManager;
import com.anythink.expressad.foundation.util.k;
import com.applovin.impl.sdk.utils.JsonUtils;
import com.applovin.impl.sdk.x_2;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Track;
import com.google.common.base.Function;
import com.mbridge.msdk.c.g_2;
import com.mbridge.msdk.c.h;
import com.mbridge.msdk.foundation.controller.c_2;
import com.mbridge.msdk.foundation.tools.ae_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;


import org.json.JSONArray;
import org.json.JSONObject;

import strings.StringDecoder;

public final class AppUtils implements Function {
    @Override
    public final Object apply(Object object) {
        // Only casts: null passes through, and any other non-Track input throws
        // ClassCastException.
        return (Track)object;
    }

    public static AppSettings loadSettings(SettingsManager manager) {
        return manager.b(p_2.a().o());
    }

    public static com.anythink.expressad.foundation.g.d.b_2 getStorage() {
        return com.anythink.expressad.foundation.g.d.b_2.a(p_2.a().f());
    }

    public static g_2 fetchConfig(h source) {
        return source.b(c_2.l().k());
    }

    public static String concatParts(int capacity, String text, int number) {
        // capacity is just the builder's starting size and the text grows past it; for example,
        // concatParts(4, "id", 12) gives "id12".
        return new StringBuilder(capacity).append(text).append(number).toString();
    }

    public static String getResourceString(String encoded, String key, Context context, String argument, Context targetContext) {
        // The resource id is computed against context, but the text is read through targetContext.
        return targetContext.getString(k.a(context, argument, StringDecoder.decode(encoded, key)));
    }

    public static String concat4(String first, String second, String third, String fourth) {
        // Null operands show up as "null" in the result, because string concatenation converts
        // them that way.
        return first + second + third + fourth;
    }

    public static String buildMessage(String prefix, String prefixKey, StringBuilder builder, int value, String suffix, String suffixKey) {
        builder.append(StringDecoder.decode(prefix, prefixKey));
        builder.append(value);
        builder.append(StringDecoder.decode(suffix, suffixKey));
        return builder.toString();
    }

    public static String toLowerLocale(String message, String messageKey, Locale locale, String text, Locale targetLocale) {
        // Kotlin's checkNotNull throws a NullPointerException carrying the decoded message when
        // locale is null. The lowercasing then uses targetLocale, not the locale that was checked.
        Intrinsics.checkNotNull(locale, StringDecoder.decode(message, messageKey));
        return text.toLowerCase(targetLocale);
    }

    public static String appendIntChar(StringBuilder builder, int value, char c) {
        builder.append(value);
        builder.append(c);
        return builder.toString();
    }

    public static String appendStringChar(StringBuilder builder, String text, char c) {
        builder.append(text);
        builder.append(c);
        return builder.toString();
    }

    public static StringBuilder appendAndReset(StringBuilder builder, int value, StringBuilder target) {
        builder.append(value);
        // The original builder is not cleared. For example, builder "a" with value 5 puts "a5"
        // into target, builder still holds "a5", and the returned builder is empty.
        target.append(builder.toString());
        return new StringBuilder();
    }

    public static Map newSynchronizedMap() {
        // Each call returns a new map. Iterating over its views still needs a synchronized block
        // on the map itself.
        return Collections.synchronizedMap(new HashMap());
    }

    public static JSONArray getJsonArray(JSONObject json, String name) {
        // A new empty JSONArray is passed as the fallback argument on each call.
        return JsonUtils.getJSONArray(json, name, new JSONArray());
    }

    public static void logMessage(String prefix, String prefixKey, StringBuilder builder, String text, x_2 logger, String tag) {
        builder.append(StringDecoder.decode(prefix, prefixKey));
        builder.append(text);
        logger.f(tag, builder.toString());
    }

    public static void logError(String prefix, String prefixKey, StringBuilder builder, Throwable throwable, String tag) {
        builder.append(StringDecoder.decode(prefix, prefixKey));
        // The throwable is appended through its toString, that is, its class name plus its
        // message.
        builder.append(throwable);
        ae_2.b(tag, builder.toString());
    }

    public static void appendUri(StringBuilder builder, Uri uri, String suffix, String suffixKey) {
        builder.append(uri);
        builder.append(StringDecoder.decode(suffix, suffixKey));
    }

    public static void appendObject(StringBuilder builder, Object object, String suffix, String suffixKey) {
        builder.append(object);
        builder.append(StringDecoder.decode(suffix, suffixKey));
    }

    // Values outside 1..4 end in a NullPointerException.
    public static int validateMode(int mode) {
        if (mode != 1) {
            if (mode != 2) {
                if (mode != 3) {
                    if (mode == 4) {
                        return 4;
                    }
                    throw null;
                }
                return 3;
            }
            return 2;
        }
        return 1;
    }

    public static int sum4(int first, int second, int third, int fourth) {
        return first + second + third + fourth;
    }

    public static int multiplyDivideAdd(int value, int multiplier, int divisor, int addend) {
        // Evaluates left to right: the product can overflow int before the division, and the
        // division truncates. For example, (7, 3, 2, 1) gives 21 / 2 = 10, then 11.
        return value * multiplier / divisor + addend;
    }

    public static String getRegistrationStatusName(int status) {
        // Maps codes 1 to 5 to names. Any other code, including 0, yields the four-letter string
        // "null", not a null reference.
        if (status != 1) {
            if (status != 2) {
                if (status != 3) {
                    if (status != 4) {
                        if (status != 5) {
                            return "null";
                        }
                        return "REGISTER_ERROR";
                    }
                    return "REGISTERED";
                }
                return "UNREGISTERED";
            }
            return "NOT_GENERATED";
        }
        return "ATTEMPT_MIGRATION";
    }

    public static String getResultName(int result) {
        // Maps codes 1 to 3; any other code yields the string "null".
        if (result != 1) {
            if (result != 2) {
                if (result != 3) {
                    return "null";
                }
                return "AUTH_ERROR";
            }
            return "BAD_CONFIG";
        }
        return "OK";
    }

    public static String getJsonTokenName(int token) {
        // Token 1 falls through its empty case to the return after the switch, giving BEGIN_ARRAY.
        // Tokens 0 and above 10 take the default.
        switch (token) {
            default: {
                return "null";
            }
            case 10: {
                return "END_DOCUMENT";
            }
            case 9: {
                return "NULL";
            }
            case 8: {
                return "BOOLEAN";
            }
            case 7: {
                return "NUMBER";
            }
            case 6: {
                return "STRING";
            }
            case 5: {
                return "NAME";
            }
            case 4: {
                return "END_OBJECT";
            }
            case 3: {
                return "BEGIN_OBJECT";
            }
            case 2: {
                return "END_ARRAY";
            }
            case 1: 
        }
        return "BEGIN_ARRAY";
    }
}
