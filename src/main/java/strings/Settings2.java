package strings;

import ig.f0_2;
import ig.o;
import ig.u_2;

import java.util.Iterator;

import ng.j;

import org.json.JSONObject;

import app.ads.config.Preference;

public final class Settings2 {

    public static final class Lock2 {
    }

    public static final class InstanceHolder {
        public static final Settings2 instance = new Settings2();
    }

    public static final j<Object>[] properties;

    static {
        j[] references = new j[2];
        o reference = new o(Settings2.class, StringDecoder.k("", ""), StringDecoder.k("", ""), 0);
        f0_2.a.getClass();
        references[0] = reference;
        references[1] = new u_2(Settings2.class, StringDecoder.k("", ""), StringDecoder.k("", ""));
        properties = references;
    }

    public static final Lock2 lock = new Lock2();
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
                if (value == null || pg.n_2.w0(value)) {
                    continue;
                } else {
                    Preference preference = new Preference<>(key, "");
                    j<Object> property = properties[0];
                    preference.put(value);
                }
            }
            this.rawJson = str;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
