/*
 * A singleton holder that walks a flat JSON object and hands each non-blank string value to a
 * PrefValue keyed by its JSON key. The static block sets up two property references in properties.
 * loadJson records the raw text in rawJson only once the whole object has been walked without an
 * exception.
 */
package strings;


import java.util.Iterator;


import org.json.JSONObject;

import prefs.PrefValue;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.text.StringsKt;

public final class Settings2 {

    public static final class Lock2 {
    }

    public static final class InstanceHolder {
        public static final Settings2 instance = new Settings2();
    }

    public static final KProperty<Object>[] properties;

    static {
        KProperty[] references = new KProperty[2];
        MutablePropertyReference1Impl reference = new MutablePropertyReference1Impl(Settings2.class, StringDecoder.k("", ""), StringDecoder.k("", ""), 0);
        references[0] = reference;
        references[1] = new MutablePropertyReference1Impl(Settings2.class, StringDecoder.k("", ""), StringDecoder.k("", ""), 0);
        properties = references;
    }

    public static final Lock2 lock = new Lock2();
    /**
     * This is the same object as InstanceHolder.instance.
     */
    public static final Settings2 instance = InstanceHolder.instance;
    public String rawJson = "";
    public String source = "";
    public boolean loaded;

    public final void loadJson(String str) {
        try {
            JSONObject json = new JSONObject(str);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = json.getString(key);
                // Blank values are skipped and write nothing for their key.
                if (value == null || StringsKt.isBlank(value)) {
                    continue;
                } else {
                    // Each key gets its own PrefValue with an empty default, and set is handed the
                    // JSON value.
                    PrefValue preference = new PrefValue<>(key, "");
                    KProperty<Object> property = properties[0];
                    preference.set(value);
                }
            }
            // Reached only after every key is handled, so a parse error leaves the earlier rawJson
            // in place.
            this.rawJson = str;
        } catch (Exception e) {
            // The error is printed and swallowed; values set before the failure stay written.
            e.printStackTrace();
        }
    }

}
