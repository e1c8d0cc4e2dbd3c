/*
 * Declares a fixed set of static setting keys, each built once at class load from a decoded name
 * and a typed default value. Plain keys go through SettingKey.create. Duration keys go through
 * PrefixSuffixHelper.millisSettingKey with a TimeUnit and a count, so their default reads as, say,
 * 5 seconds rather than a bare number. The declared field type of each key fixes its type
 * parameter, and every default passed must match it. The class holds no instance state beyond what
 * its protected constructor passes up.
 */
package com.applovin.impl.sdk.config;

import android.support.v4.media.PrefixSuffixHelper;

import com.applovin.impl.mediation.MediationType;
import com.applovin.impl.sdk.utils.AdResolver;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static strings.Strings.decode;

public class SdkSettings<T> extends SettingKey<T> {

    /**
     * String keys take a string default, here an empty literal rather than a decoded one.
     */
    public static final SettingKey<String> stringSettingA = SettingKey.create(decode("", ""), "");
    /**
     * Duration default given as a unit plus a count, here 5 SECONDS, rather than as a single
     * precomputed number.
     */
    public static final SettingKey<Long> longSettingA = PrefixSuffixHelper.millisSettingKey(TimeUnit.SECONDS, 5L, decode("", ""));
    /**
     * Both the name and the default are decoded, unlike the keys whose default is a literal.
     */
    public static final SettingKey<String> stringSettingB = SettingKey.create(
            decode("", ""),
            decode("", ""));
    public static final SettingKey<String> stringSettingC = SettingKey.create(
            decode("", ""),
            decode("", ""));
    /**
     * Same duration pattern as above: 2 seconds here, then 30 and 7 seconds in the next two keys.
     */
    public static final SettingKey<Long> longSettingB = PrefixSuffixHelper.millisSettingKey(TimeUnit.SECONDS, 2L, decode("", ""));
    public static final SettingKey<Long> longSettingC = PrefixSuffixHelper.millisSettingKey(
            TimeUnit.SECONDS, 30L, decode("", ""));
    public static final SettingKey<Long> longSettingD = PrefixSuffixHelper.millisSettingKey(TimeUnit.SECONDS, 7L, decode("", ""));
    /**
     * The boolean literal autoboxes to Boolean to match the field type.
     */
    public static final SettingKey<Boolean> booleanSettingA = SettingKey.create(decode("", ""), true);
    public static final SettingKey<String> stringSettingD = SettingKey.create(
            decode("", ""),
            decode("", ""));
    public static final SettingKey<Long> longSettingE = PrefixSuffixHelper.millisSettingKey(
            TimeUnit.SECONDS, 30L, decode("", ""));
    /**
     * 10 seconds, between two 30-second keys; changing the count alone changes the default
     * duration.
     */
    public static final SettingKey<Long> longSettingF = PrefixSuffixHelper.millisSettingKey(
            TimeUnit.SECONDS, 10L, decode("", ""));
    public static final SettingKey<Long> longSettingG = PrefixSuffixHelper.millisSettingKey(
            TimeUnit.SECONDS, 30L, decode("", ""));
    public static final SettingKey<Long> longSettingH = PrefixSuffixHelper.millisSettingKey(
            TimeUnit.SECONDS, 30L, decode("", ""));
    public static final SettingKey<String> stringSettingE = SettingKey.create(
            decode("", ""),
            decode("", ""));
    /**
     * The L suffix keeps the literal a long so it boxes to Long; a plain 0 would box to Integer
     * instead.
     */
    public static final SettingKey<Long> longSettingI = SettingKey.create(
            decode("", ""), 0L);
    public static final SettingKey<Boolean> booleanSettingB = SettingKey.create(
            decode("", ""), true);
    public static final SettingKey<Boolean> booleanSettingC = SettingKey.create(
            decode("", ""), true);
    public static final SettingKey<Boolean> booleanSettingD = SettingKey.create(
            decode("", ""), false);
    public static final SettingKey<Boolean> booleanSettingE = SettingKey.create(
            decode("", ""), false);
    public static final SettingKey<Boolean> booleanSettingF = SettingKey.create(
            decode("", ""), false);
    public static final SettingKey<Long> longSettingJ = SettingKey.create(decode("", ""),
            0L);
    public static final SettingKey<Boolean> booleanSettingG = SettingKey.create(decode("", ""), false);
    /**
     * 500 is a plain number with no TimeUnit attached, unlike the millisSettingKey keys, so its
     * unit is settled wherever the key is read.
     */
    public static final SettingKey<Long> longSettingK = SettingKey.create(decode("", ""),
            500L);
    /**
     * Another bare numeric default, 246, with no unit applied here.
     */
    public static final SettingKey<Long> longSettingL = SettingKey.create(decode("", ""),
            246L);
    public static final SettingKey<Boolean> booleanSettingH = SettingKey.create(decode("", ""),
            true);
    public static final SettingKey<Boolean> booleanSettingI = SettingKey.create(decode("", ""), false);
    public static final SettingKey<Boolean> booleanSettingJ = SettingKey.create(decode("", ""), false);
    public static final SettingKey<Boolean> booleanSettingK = SettingKey.create(decode("", ""), false);
    public static final SettingKey<Long> longSettingM = SettingKey.create(
            decode("", ""), 0L);
    /**
     * Negative default, -1; the three keys further down of the same form also default to -1.
     */
    public static final SettingKey<Long> longSettingN = SettingKey.create(decode("", ""),
            -1L);
    /**
     * Stores the enum's ordinal, not the enum itself, so reordering the constants of
     * MediationType.Level changes this default.
     */
    public static final SettingKey<Integer> intSettingA = SettingKey.create(decode("", ""),
            MediationType.Level.DEFAULT.ordinal());
    /**
     * Hours unit: 4 HOURS for this key and for the next one.
     */
    public static final SettingKey<Long> longSettingO = PrefixSuffixHelper.millisSettingKey(TimeUnit.HOURS, 4L, decode("", ""));
    public static final SettingKey<Long> longSettingP = PrefixSuffixHelper.millisSettingKey(TimeUnit.HOURS, 4L, decode("", ""));
    public static final SettingKey<Boolean> booleanSettingL = SettingKey.create(
            decode("", ""), true);
    public static final SettingKey<Boolean> booleanSettingM = SettingKey.create(
            decode("", ""), false);
    public static final SettingKey<Long> longSettingQ = SettingKey.create(decode("", ""),
            -1L);
    public static final SettingKey<Long> longSettingR = SettingKey.create(decode("", ""),
            -1L);
    public static final SettingKey<Long> longSettingS = SettingKey.create(decode("", ""),
            -1L);
    public static final SettingKey<Boolean> booleanSettingN = SettingKey.create(decode("", ""), false);
    public static final SettingKey<Boolean> booleanSettingO = SettingKey.create(decode("", ""), false);
    /**
     * Shortest duration default in the class, 1 second.
     */
    public static final SettingKey<Long> longSettingT = PrefixSuffixHelper.millisSettingKey(TimeUnit.SECONDS, 1L, decode("", ""));
    public static final SettingKey<Boolean> booleanSettingP = SettingKey.create(decode("", ""), false);
    /**
     * Integer keys take an int literal directly, with no L suffix.
     */
    public static final SettingKey<Integer> intSettingB = SettingKey.create(decode("", ""), 2);
    public static final SettingKey<String> stringSettingF = SettingKey.create(decode("", ""), "");
    public static final SettingKey<String> stringSettingG = SettingKey.create(decode("", ""), "");
    /**
     * Integer default of -1, matching the negative defaults used by some Long keys.
     */
    public static final SettingKey<Integer> intSettingC = SettingKey.create(decode("", ""), -1);
    public static final SettingKey<String> stringSettingH = SettingKey.create(decode("", ""),
            decode("", ""));
    public static final SettingKey<Boolean> booleanSettingQ = SettingKey.create(
            decode("", ""), false);
    public static final SettingKey<Boolean> booleanSettingR = SettingKey.create(decode("", ""), true);
    public static final SettingKey<Boolean> booleanSettingS = SettingKey.create(
            decode("", ""), true);
    public static final SettingKey<Boolean> booleanSettingT = SettingKey.create(decode("", ""), false);
    /**
     * The default is derived at class load from ten decoded strings, wrapped by Arrays.asList and
     * handed to AdResolver.toSet.
     */
    public static final SettingKey<Boolean> booleanSettingU = SettingKey.create(decode("", ""),
            AdResolver.toSet(Arrays.asList(new String[]{decode("", ""),
                    decode("", ""), decode("", ""), decode("", ""), decode("", ""),
                    decode("", ""), decode("", ""), decode("", ""),
                    decode("", ""), decode("", "")})));
    public static final SettingKey<String> stringSettingI = SettingKey.create(decode("", ""), "");
    /**
     * 30 seconds, the same default as several duration keys above.
     */
    public static final SettingKey<Long> longSettingU = PrefixSuffixHelper.millisSettingKey(TimeUnit.SECONDS, 30L, decode("", ""));
    public static final SettingKey<Long> longSettingV = PrefixSuffixHelper.millisSettingKey(
            TimeUnit.SECONDS, 30L, decode("", ""));
    /**
     * Default is TimeUnit.MINUTES.toSeconds(1) = 60, a count of seconds stored as a plain long
     * rather than passed through millisSettingKey.
     */
    public static final SettingKey<Long> longSettingW = SettingKey.create(
            decode("", ""), TimeUnit.MINUTES.toSeconds(1L));
    public static final SettingKey<Boolean> booleanSettingV = SettingKey.create(
            decode("", ""), false);
    public static final SettingKey<Boolean> booleanSettingW = SettingKey.create(decode("", ""), false);
    public static final SettingKey<Boolean> booleanSettingX = SettingKey.create(decode("", ""), false);
    public static final SettingKey<Boolean> booleanSettingY = SettingKey.create(decode("", ""), false);
    public static final SettingKey<Boolean> booleanSettingZ = SettingKey.create(decode("", ""), false);
    public static final SettingKey<Boolean> booleanSettingAA = SettingKey.create(decode("", ""), false);
    public static final SettingKey<Boolean> booleanSettingAB = SettingKey.create(
            decode("", ""), true);
    public static final SettingKey<Boolean> booleanSettingAC = SettingKey.create(
            decode("", ""), true);
    /**
     * Upper-case names from here on follow the same create pattern as the lettered keys above.
     */
    public static final SettingKey<Boolean> ENCODE_POSTBACK_REQUESTS = SettingKey.create(decode("", ""), false);
    public static final SettingKey<String> POSTBACK_PARAMETER_MAPPING = SettingKey.create(decode("", ""), "");
    public static final SettingKey<Boolean> ADD_DATA_PARAMETERS_TO_POSTBACKS = SettingKey.create(decode("", ""), false);
    public static final SettingKey<String> DIRECT_LOAD_AD_FORMATS = SettingKey.create(decode("", ""), "");
    public static final SettingKey<Boolean> COMPRESS_MEDIATION_REQUEST = SettingKey.create(decode("", ""), false);
    /**
     * Default is SECONDS.toMillis(30) = 30000, narrowed to int for the Integer key; 30000 fits in
     * an int, so the cast loses nothing.
     */
    public static final SettingKey<Integer> MEDIATION_TOTAL_TIMEOUT_MILLIS = SettingKey.create(decode("", ""), (int) TimeUnit.SECONDS.toMillis(30L));
    /**
     * 10000 by the same derivation, a third of the total timeout default above.
     */
    public static final SettingKey<Integer> MEDIATION_ATTEMPT_TIMEOUT_MILLIS = SettingKey.create(decode("", ""), (int) TimeUnit.SECONDS.toMillis(10L));
    public static final SettingKey<String> MEDIATION_PRIMARY_CACHE = SettingKey.create(decode("", ""), "");
    public static final SettingKey<String> MEDIATION_FALLBACK_CACHE = SettingKey.create(decode("", ""), "");

    /**
     * Protected, and passes a null name and default up to SettingKey, so an instance made through
     * it carries no key of its own.
     */
    protected SdkSettings() {
        super(null, null);
    }
}
