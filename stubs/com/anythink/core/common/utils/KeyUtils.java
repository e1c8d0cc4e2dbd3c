// Stand-in for the AnyThink SDK's key decoder (the SDK is not served): like the project's string
// decoders, it returns what it is given.
package com.anythink.core.common.utils;

public final class KeyUtils {
    private KeyUtils() {
    }

    public static String decodeKey(String key) {
        return key;
    }
}
