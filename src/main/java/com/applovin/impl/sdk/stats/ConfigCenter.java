/*
 * Keeps values in three process-wide maps, one per scope, where each CacheKey string owns a bucket
 * mapping TypedKey to its value. Writes go through update, which validates the arguments, picks
 * the scope's map, creates the bucket on first use and stores whatever the provider computes from
 * the old value. getAll reads one TypedKey across every bucket of a scope.
 */
package com.applovin.impl.sdk.stats;

import com.applovin.impl.sdk.AppLovinSdkImpl;
import com.applovin.impl.sdk.Logger2;
import strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public final class ConfigCenter {
    /**
     * Static, so every ConfigCenter instance shares the same data, and each map also serves as its
     * own lock.
     */
    private static final HashMap<String, HashMap<TypedKey<?>, ?>> globalCache = new HashMap<>();
    private static final HashMap<String, HashMap<TypedKey<?>, ?>> sessionCache = new HashMap<>();
    private static final HashMap<String, HashMap<TypedKey<?>, ?>> fallbackCache = new HashMap<>();
    private final AppLovinSdkImpl sdk;

    /**
     * A missing value counts as zero before adding one, so null gives 1 and 5 gives 6.
     */
    private static Long incremented(Long value) {
        return value != null ? value + 1 : 1L;
    }

    public void increment(TypedKey<Long> key, CacheKey cacheKey) {
        update(key, cacheKey, new androidx.constraintlayout.core.state.f_2(12));
    }

    /**
     * Checks key, then cacheKey, then provider, and logs and returns false on the first null, so
     * update leaves every map unchanged.
     */
    private <T> boolean validateArgs(TypedKey<T> key, CacheKey cacheKey, TypedKey.UpdatedValueProvider<T> provider) {
        if (key == null) {
            sdk.getLogger();
            if (Logger2.isEnabled()) {
                sdk.getLogger().info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
            return false;
        } else if (cacheKey == null) {
            sdk.getLogger();
            if (Logger2.isEnabled()) {
                sdk.getLogger().info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
            return false;
        } else if (provider != null) {
            return true;
        } else {
            sdk.getLogger();
            if (Logger2.isEnabled()) {
                sdk.getLogger().info(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
            return false;
        }
    }

    public void add(TypedKey<Long> key, CacheKey cacheKey, Long value) {
        update(key, cacheKey, new androidx.activity.result.TaggedDispatcher(value, 4));
    }

    /**
     * The result holds one entry per bucket in the scope, with null for a bucket that has no value
     * under this key; an empty scope yields an empty map.
     */
    public <T> Map<String, T> getAll(TypedKey<T> key, CacheKey.Scope scope) {
        HashMap<String, HashMap<TypedKey<?>, ?>> cache = getCache(scope);
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        synchronized (cache) {
            for (String k : cache.keySet()) {
                HashMap<TypedKey<?>, ?> bucket = cache.get(k);
                stringObjectHashMap.put(k, bucket.get(key));
            }
        }
        return (Map<String, T>) stringObjectHashMap;
    }

    private <T> void update(TypedKey<T> key, CacheKey cacheKey, TypedKey.UpdatedValueProvider<T> provider) {
        if (!validateArgs(key, cacheKey, provider)) {
            return;
        }

        String k = cacheKey.getKey();
        HashMap<String, HashMap<TypedKey<?>, ?>> cache = getCache(cacheKey.getScope());
        // The lookup, the provider call and the put all happen under one lock, so two concurrent
        // updates to the same bucket cannot overwrite each other's result.
        synchronized (cache) {
            HashMap<TypedKey<?>, Object> stringObjectHashMap;
            if (cache.containsKey(k)) {
                stringObjectHashMap = (HashMap<TypedKey<?>, Object>) cache.get(k);
            } else {
                stringObjectHashMap = new HashMap<>();
                cache.put(k, stringObjectHashMap);
            }

            // Null when the bucket is new or has never held this key, so the provider has to
            // accept null.
            T value = (T) stringObjectHashMap.get(key);
            value = provider.getUpdatedValue(value);
            stringObjectHashMap.put(key, value);
        }
    }

    /**
     * Any scope other than GLOBAL or SESSION, null included, falls through to the fallback map.
     */
    private HashMap<String, HashMap<TypedKey<?>, ?>> getCache(CacheKey.Scope scope) {
        if (scope == CacheKey.Scope.GLOBAL) {
            return globalCache;
        }
        if (scope == CacheKey.Scope.SESSION) {
            return sessionCache;
        }
        return fallbackCache;
    }

    public ConfigCenter(AppLovinSdkImpl sdk) {
        this.sdk = sdk;
    }

    // Ignores the second value and keeps the current one.
    private static Long first(Long value, Long other) { return value; }

    public static Long keepFirst(Long value, Long other) {
        return first(value, other);
    }

    public static Long next(Long value) {
        return incremented(value);
    }
}
