/*
 * Lazily loads a map of config keys to float values from a JSON string preference and keeps it in
 * memory afterwards. The first getValues call parses the stored JSON. Later calls, and the
 * property delegate getValue, return the cached map until another class assigns values directly. A
 * parse failure yields an empty map, which is cached too, so the preference is not read again.
 */
package app.config2;


import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import org.json.JSONObject;

import prefs.PrefValue;

import strings.StringDecoder;


public final class ValueCache implements ReadOnlyProperty<Object, Map> {
    public static final KProperty<Object>[] delegatedProperties;
    /**
     * Null until first loaded or assigned; the empty map stored on failure cannot be modified.
     */
    public Map<String, Float> values;

    static {
        KProperty[] properties = new KProperty[2];
        properties[0] = new MutablePropertyReference1Impl(ValueCache.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        properties[1] = new PropertyReference1Impl(ValueCache.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), 0);
        delegatedProperties = properties;
    }


    public final Map getValues() {
        String var1 = StringDecoder.decode("", "");
        PrefValue<String> prefs = new PrefValue<String>(var1, "");
        Map map = this.values;
        //取缓存
        if (map == null) {
            try {
                String key = (String) prefs.get();
                JSONObject jsonObject = new JSONObject(key);
                Iterator<String> it = jsonObject.keys();
                Map parsed = new LinkedHashMap();

                while (it.hasNext()) {
                    String configKey = it.next();
                    //强制转为float
                    float value = (float) jsonObject.optDouble(configKey);
                    //put到map
                    parsed.put(configKey, value);
                }
                map = parsed;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reached with map still null when parsing threw before the assignment above.
            if (map == null) {
                map = MapsKt.emptyMap();
            }

            this.values = map;
        }
        return map;
    }

    @Override
    public final Map getValue(Object thisRef, KProperty property) {
        return getValues();
    }
}
