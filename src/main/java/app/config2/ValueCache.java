package app.config2;

import ig.o;
import ig.u_2;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kg.a_2;

import ng.j;

import org.json.JSONObject;

import prefs.PrefValue;

import strings.StringDecoder;

import yf.b0_2;
import yf.t_2;

public final class ValueCache implements a_2 {
    public static final j<Object>[] delegatedProperties;
    public Map<String, Float> values;

    static {
        j[] properties = new j[2];
        properties[0] = new u_2(ValueCache.class, StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
        properties[1] = new o(ValueCache.class, StringDecoder.decode("", ""),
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
                String key = prefs.get();
                JSONObject jsonObject = new JSONObject(key);
                Iterator<String> it = jsonObject.keys();
                Map map1 = new LinkedHashMap();

                while (it.hasNext()) {
                    String key1 = it.next();
                    //强制转为float
                    float value = (float) jsonObject.optDouble(key1);
                    //put到map
                    map1.put(key1, value);
                }
                map = map1;
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (map == null) {
                b0_2.L0();
                map = t_2.n;
            }

            this.values = map;
        }
        return map;
    }

    @Override
    public final Object getValue(Object thisRef, j property) {
        return getValues();
    }
}
