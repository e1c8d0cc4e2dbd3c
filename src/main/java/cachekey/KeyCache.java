/*
 * Holds a static ConcurrentHashMap, created once when the class is initialised and shared across
 * the process.
 */
package cachekey;

import java.util.concurrent.ConcurrentHashMap;

import strings.StringDecoder;

public final class KeyCache {
    public static final ConcurrentHashMap cache;

    static {
        StringDecoder.decode("", "");
        cache = new ConcurrentHashMap<>();
    }
}
