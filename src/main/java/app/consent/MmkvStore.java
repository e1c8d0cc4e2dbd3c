/*
 * Static typed put and get over one shared MMKV instance, picking the encode or decode overload
 * from the runtime type of the value.
 */
package app.consent;

import androidx.annotation.NonNull;

import com.tencent.mmkv.MMKV;

import strings.StringDecoder;

public final class MmkvStore {
    /**
     * Must be assigned before put or get is called, since both dereference it without a check.
     */
    public static MMKV mmkv;
    public static String name = "";

    static {
        name = StringDecoder.decode("", "");
    }

    /**
     * Boolean, Integer, Long and Float use their own overloads; anything else is cast to String,
     * so a type such as Double throws ClassCastException.
     */
    public static <T> void put(@NonNull String key, @NonNull T value) {
        if (value instanceof Boolean) {
            mmkv.encode(key, (Boolean) value);
        } else if (value instanceof Integer) {
            mmkv.encode(key, (Integer) value);
        } else if (value instanceof Long) {
            mmkv.encode(key, (Long) value);
        } else if (value instanceof Float) {
            mmkv.encode(key, (Float) value);
        } else {
            mmkv.encode(key, (String) value);
        }
    }

    /**
     * Reads the value stored under the key; the given value is the default and picks the type.
     */
    public static Object get(Object value, @NonNull String key) {
        // The default also fixes the return type: get(0, key) yields an Integer and get("", key) a
        // String; a null default falls through to decodeString.
        return value instanceof Boolean ? Boolean.valueOf(mmkv.decodeBool(key, ((Boolean) value).booleanValue()))
                : value instanceof Integer ? Integer.valueOf(mmkv.decodeInt(key, ((Integer) value).intValue()))
                : value instanceof Long ? Long.valueOf(mmkv.decodeLong(key, ((Long) value).longValue()))
                : value instanceof Float ? Float.valueOf(mmkv.decodeFloat(key, ((Float) value).floatValue())) : mmkv.decodeString(key, (String) value);
    }
}
