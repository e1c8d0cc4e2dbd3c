/*
 * Holds process-wide flags read from a JSON string, through a singleton created by the holder
 * class. parse reads enabled and visible from two nested objects and keeps the raw text.
 */
package config;

import org.json.JSONObject;

import strings.StringDecoder;

public final class FeatureFlags {
    public static final FeatureFlags INSTANCE = InstanceHolder.INSTANCE;

    public boolean enabled;
    public String rawJson;
    public String label;
    public boolean visible;

    public FeatureFlags() {
        this.rawJson = "";
        this.label = "";
        this.visible = true;
    }

    public final void parse(String jsonData) {
        // A missing section makes getJSONObject throw, which is printed and swallowed. Fields
        // already set stay set, so enabled can change while visible and rawJson keep their old
        // values.
        try {
            JSONObject root = new JSONObject(jsonData);
            JSONObject section = root.getJSONObject(StringDecoder.decode("", ""));
            this.enabled = section.optBoolean(StringDecoder.decode("", ""), false);
            this.visible = root.getJSONObject(StringDecoder.decode("", "")).optBoolean(StringDecoder.decode("", ""), true);
            this.rawJson = jsonData;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final class InstanceHolder {
        public static final FeatureFlags INSTANCE = new FeatureFlags();
    }
}
