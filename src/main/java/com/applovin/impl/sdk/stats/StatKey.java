/*
 * Defines a fixed registry of named statistic keys, all created during class initialization. Each
 * key comes from register, which rejects empty or repeated names, and keys marked persistent are
 * also collected into a set that StatsManager.clearTracked uses to drop them together. Because the
 * static key fields call register while the class initializes, the two registry sets must be
 * declared above them, and any duplicate or empty name aborts class initialization.
 */
package com.applovin.impl.sdk.stats;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

import strings.Strings;

public class StatKey
{
    /**
     * Every name registered so far, kept only to reject duplicates.
     */
    private static final Set<String> registeredNames = new HashSet<>(32);
    /**
     * StatKey does not override equals, so membership is by object identity; since each key is
     * created once, the set holds one entry per persistent key.
     */
    private static final Set<StatKey> persistentKeys = new HashSet<>(16);
    private final String name;

    private StatKey(String name)
    {
        this.name = name;
    }

    public static final StatKey statKey01 = createKey(Strings.StringDecoder.decode("", ""));
    public static final StatKey statKey02 = createKey(Strings.StringDecoder.decode("", ""));
    public static final StatKey statKey03 = createKey(Strings.StringDecoder.decode("", ""));
    public static final StatKey statKey04 = createKey(Strings.StringDecoder.decode("", ""));
    public static final StatKey statKey05 = createKey(Strings.StringDecoder.decode("", ""));
    public static final StatKey statKey06 = createKey(Strings.StringDecoder.decode("", ""));
    public static final StatKey statKey07 = createKey(Strings.StringDecoder.decode("", ""));
    public static final StatKey statKey08 = createKey(Strings.StringDecoder.decode("", ""));
    /**
     * Keys built with register(..., true) are the persistent ones; createKey builds the rest with
     * false.
     */
    public static final StatKey statKey09 = register(Strings.StringDecoder.decode("", ""),
            true
    );
    public static final StatKey statKey10 = register(Strings.StringDecoder.decode("", ""),
            true
    );
    public static final StatKey statKey11 = register(Strings.StringDecoder.decode("", ""),
            true
    );
    public static final StatKey statKey12 = register(Strings.StringDecoder.decode("", ""),
            true
    );
    public static final StatKey statKey13 = createKey(Strings.StringDecoder.decode("", ""));
    public static final StatKey statKey14 = register(Strings.StringDecoder.decode("", ""),
            true
    );
    public static final StatKey statKey15 = createKey(Strings.StringDecoder.decode("", ""));
    public static final StatKey statKey16 = createKey(Strings.StringDecoder.decode("", ""));
    public static final StatKey statKey17 = register(Strings.StringDecoder.decode("", ""),
            true
    );
    public static final StatKey statKey18 = register(Strings.StringDecoder.decode("", ""),
            true
    );
    public static final StatKey statKey19 = register(Strings.StringDecoder.decode("", ""),
            true
    );
    public static final StatKey statKey20 = register(Strings.StringDecoder.decode("", ""),
            true
    );

    public static final StatKey AD_LOAD_REQUESTS = createKey(Strings.StringDecoder.decode("", ""));
    public static final StatKey AD_LOAD_ERRORS = createKey(Strings.StringDecoder.decode("", ""));
    public static final StatKey STATS_WINDOW_START = createKey(Strings.StringDecoder.decode("", ""));
    public static final StatKey WINDOWED_LOAD_COUNT = createKey(Strings.StringDecoder.decode("", ""));
    public static final StatKey WINDOWED_ERROR_COUNT = createKey(Strings.StringDecoder.decode("", ""));

    /**
     * These names are registered but no field keeps their keys, so the names are reserved and any
     * later key using one of them is rejected.
     */
    static
    {
        createKey(Strings.StringDecoder.decode("", ""));
        createKey(Strings.StringDecoder.decode("", ""));
    }

    /**
     * Throws IllegalArgumentException for a null or empty name (TextUtils.isEmpty covers both) or
     * for a name already registered; the name is recorded before the key is built.
     */
    private static StatKey register(String name, boolean isPersistent)
    {
        if (TextUtils.isEmpty(name))
        {
            throw new IllegalArgumentException(Strings.StringDecoder.decode("", ""));
        }

        if (registeredNames.contains(name))
        {
            throw new IllegalArgumentException(android.support.v4.media.PrefixSuffixHelper.buildWithPrefix("", "", new StringBuilder(), name));
        }

        registeredNames.add(name);

        StatKey key = new StatKey(name);
        if (isPersistent)
        {
            persistentKeys.add(key);
        }

        return key;
    }

    /**
     * Returns the live set itself, not a copy, so a caller that changes it alters the registry.
     */
    public static Set<StatKey> getPersistentKeys()
    {
        return persistentKeys;
    }

    private static StatKey createKey(String name)
    {
        return register(name, false);
    }

    public String getName()
    {
        return name;
    }
}
