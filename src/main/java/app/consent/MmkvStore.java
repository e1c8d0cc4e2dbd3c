package app.consent;

import androidx.annotation.NonNull;

import com.tencent.mmkv.MMKV;

import strings.StringDecoder;

public final class MmkvStore {
    public static MMKV mmkv;
    public static String storeName = "";

    static {
        storeName = StringDecoder.decode("", "");
    }

    public static <T> void put(@NonNull String key, @NonNull T value) {
        if (value instanceof Boolean) {
            mmkv.j(key, (Boolean) value);
        } else if (value instanceof Integer) {
            mmkv.f((Integer) value, key);
        } else if (value instanceof Long) {
            mmkv.g((Long) value, key);
        } else if (value instanceof Float) {
            mmkv.h(key, (Float) value);
        } else {
            mmkv.i(key, (String) value);
        }
    }

    /**
     * Reads the value stored under the key; the given value is the default and picks the type.
     */
    public static Object get(Object value, @NonNull String key) {
        return value instanceof Boolean ? Boolean.valueOf(mmkv.a(key, ((Boolean) value).booleanValue()))
                : value instanceof Integer ? Integer.valueOf(mmkv.c(((Integer) value).intValue(), key))
                : value instanceof Long ? Long.valueOf(mmkv.d(((Long) value).longValue(), key))
                : value instanceof Float ? Float.valueOf(mmkv.b(key, ((Float) value).floatValue())) : mmkv.e(key, (String) value);
    }
}
