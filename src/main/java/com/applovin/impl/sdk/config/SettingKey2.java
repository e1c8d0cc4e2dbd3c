/*
 * Defines typed setting keys, each pairing a name string with the class token of its value, plus a
 * fixed set of such keys as static constants. A key holds no value and no default; it only names a
 * setting and records its type, and callers read both back through the getters. Keys do not
 * override equals or hashCode, so two keys with the same name and type are still distinct objects
 * and compare by identity.
 */
package com.applovin.impl.sdk.config;

import strings.Strings;
import android.support.v4.media.BuildAndLogHelper;

import java.util.HashSet;

/**
 * Instances never change after construction, so a key is safe to share between threads once built.
 */
public class SettingKey2<T> {
    /**
     * Each constant takes its name from Strings.StringDecoder.k and is created once, in
     * declaration order, when the class is first initialized; the generic argument matches the
     * class token so getType returns Class<T> for the same T.
     */
    public static final SettingKey2<String> stringKey01 = new SettingKey2<>(Strings.StringDecoder.k("", ""), String.class);
    public static final SettingKey2<Boolean> booleanKey01 = new SettingKey2<>(Strings.StringDecoder.k("", ""), Boolean.class);
    public static final SettingKey2<String> stringKey02 = new SettingKey2<>(Strings.StringDecoder.k("", ""), String.class);
    public static final SettingKey2<Long> longKey01 = new SettingKey2<>(Strings.StringDecoder.k("", ""), Long.class);
    public static final SettingKey2<String> stringKey03 = new SettingKey2<>(Strings.StringDecoder.k("", ""), String.class);
    public static final SettingKey2<String> stringKey04 = new SettingKey2<>(Strings.StringDecoder.k("", ""), String.class);
    public static final SettingKey2<String> stringKey05 = new SettingKey2<>(Strings.StringDecoder.k("", ""), String.class);
    public static final SettingKey2<String> stringKey06 = new SettingKey2<>(Strings.StringDecoder.k("", ""), String.class);
    public static final SettingKey2<String> stringKey07 = new SettingKey2<>(Strings.StringDecoder.k("", ""), String.class);
    public static final SettingKey2<Boolean> booleanKey02 = new SettingKey2<>(Strings.StringDecoder.k("", ""), Boolean.class);
    public static final SettingKey2<Boolean> booleanKey03 = new SettingKey2<>(Strings.StringDecoder.k("", ""), Boolean.class);
    public static final SettingKey2<Boolean> booleanKey04 = new SettingKey2<>(Strings.StringDecoder.k("", ""), Boolean.class);
    public static final SettingKey2<Boolean> booleanKey05 = new SettingKey2<>(Strings.StringDecoder.k("", ""), Boolean.class);
    /**
     * These keys use a wildcard type with Object.class, so getType gives callers no narrower type
     * to check or cast values against.
     */
    public static final SettingKey2<?> objectKey01 = new SettingKey2<>(Strings.StringDecoder.k("", ""), Object.class);
    public static final SettingKey2<?> objectKey02 = new SettingKey2<>(Strings.StringDecoder.k("", ""), Object.class);
    public static final SettingKey2<?> objectKey03 = new SettingKey2<>(Strings.StringDecoder.k("", ""), Object.class);
    public static final SettingKey2<String> stringKey08 = new SettingKey2<>(Strings.StringDecoder.k("", ""), String.class);
    public static final SettingKey2<String> stringKey09 = new SettingKey2<>(Strings.StringDecoder.k("", ""), String.class);
    public static final SettingKey2<String> stringKey10 = new SettingKey2<>(Strings.StringDecoder.k("", ""), String.class);
    public static final SettingKey2<String> stringKey11 = new SettingKey2<>(Strings.StringDecoder.k("", ""), String.class);
    public static final SettingKey2<String> stringKey12 = new SettingKey2<>(Strings.StringDecoder.k("", ""), String.class);
    public static final SettingKey2<String> stringKey13 = new SettingKey2<>(Strings.StringDecoder.k("", ""), String.class);
    public static final SettingKey2<String> stringKey14 = new SettingKey2<>(Strings.StringDecoder.k("", ""), String.class);
    public static final SettingKey2<String> stringKey15 = new SettingKey2<>(Strings.StringDecoder.k("", ""), String.class);
    /**
     * The token is the raw HashSet class, so the element type of the set is not recorded on the
     * key.
     */
    public static final SettingKey2<HashSet> setKey01 = new SettingKey2<>(Strings.StringDecoder.k("", ""), HashSet.class);
    public static final SettingKey2<String> stringKey16 = new SettingKey2<>(Strings.StringDecoder.k("", ""), String.class);
    public static final SettingKey2<String> stringKey17 = new SettingKey2<>(Strings.StringDecoder.k("", ""), String.class);
    public static final SettingKey2<Integer> integerKey01 = new SettingKey2<>(Strings.StringDecoder.k("", ""), Integer.class);
    public static final SettingKey2<Boolean> booleanKey06 = new SettingKey2<>(Strings.StringDecoder.k("", ""), Boolean.class);
    public static final SettingKey2<String> stringKey18 = new SettingKey2<>(Strings.StringDecoder.k("", ""), String.class);
    public static final SettingKey2<String> stringKey19 = new SettingKey2<>(Strings.StringDecoder.k("", ""), String.class);
    public static final SettingKey2<String> stringKey20 = new SettingKey2<>(Strings.StringDecoder.k("", ""), String.class);
    public static final SettingKey2<String> stringKey21 = new SettingKey2<>(Strings.StringDecoder.k("", ""), String.class);
    public static final SettingKey2<Boolean> booleanKey07 = new SettingKey2<>(Strings.StringDecoder.k("", ""), Boolean.class);
    public static final SettingKey2<String> stringKey22 = new SettingKey2<>(Strings.StringDecoder.k("", ""), String.class);
    public static final SettingKey2<String> stringKey23 = new SettingKey2<>(Strings.StringDecoder.k("", ""), String.class);
    public static final SettingKey2<String> stringKey24 = new SettingKey2<>(Strings.StringDecoder.k("", ""), String.class);
    /**
     * Long-typed like longKey01, so stored values are expected to be boxed longs rather than
     * integers.
     */
    public static final SettingKey2<Long> longKey02 = new SettingKey2<>(Strings.StringDecoder.k("", ""), Long.class);
    public static final SettingKey2<String> lastPostback = new SettingKey2<>(Strings.StringDecoder.k("", ""), String.class);
    public static final SettingKey2<String> lastStatusPostback = new SettingKey2<>(Strings.StringDecoder.k("", ""), String.class);

    /**
     * Name and type are final and set only by the constructor, so getName and getType always
     * return the values a key was built with.
     */
    private final String name;
    private final Class<T> type;

    /**
     * No argument is checked here, so a null name or class is stored as given and only shows up
     * later, for example in toString.
     */
    public SettingKey2(final String settingName, final Class<T> cls) {
        name = settingName;
        type = cls;
    }

    @Override
    public String toString() {
        // Builds a text form from a decoded prefix, then the name passed with a single-quote
        // character to the helper, then the type and a closing brace.
        StringBuilder builder = new StringBuilder();
        builder.append(Strings.StringDecoder.k("", ""));
        BuildAndLogHelper.appendWithCharAndSuffix(builder, name, '\'', "", "");
        // Appending the Class object uses its own toString, so the type shows as "class " followed
        // by the full class name.
        return builder.append(type).append('}').toString();
    }

    /**
     * Returns the same class token given to the constructor; it is the only type information the
     * key carries.
     */
    public Class<T> getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
