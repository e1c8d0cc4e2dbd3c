/*
 * Parses a JSON object of named entries into Insets kept in an insertion-ordered map, and exposes
 * one shared instance as defaults. CacheSettings reads that map by ad-unit id, so load must run
 * before those lookups.
 */
package app.settings;

import app.geometry.Insets;

import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONObject;

import strings.StringDecoder;

public final class SettingsStore {
    /** Shared store instance. */
    public static final SettingsStore defaults = DefaultsHolder.instance;
    /**
     * The last input that parsed completely; it stays unchanged when a load fails.
     */
    public String rawJson = "";
    /** Parsed entries by key. Uses LinkedHashMap to preserve insertion order. */
    public final LinkedHashMap entries = new LinkedHashMap<>();
    public String locale = "";

    /**
     * Missing keys read as 0, and the arguments are reordered: values 1, 2, 3, 4 become Insets(2,
     * 1, 4, 3).
     */
    public static Insets parseEntry(JSONObject json) {
        int first = json.optInt(StringDecoder.decode("", ""), 0);
        int second = json.optInt(StringDecoder.decode("", ""), 0);
        int third = json.optInt(StringDecoder.decode("", ""), 0);
        int fourth = json.optInt(StringDecoder.decode("", ""), 0);
        return new Insets(second, first, fourth, third);
    }

    /**
     * Entries merge into the map without clearing it, and repeated keys overwrite. A failure
     * midway is only printed, leaving any entries already added.
     */
    public final void load(String rawJson) {
        try {
            JSONObject json = new JSONObject(rawJson)
                    .getJSONObject(StringDecoder.decode("", ""));
            Iterator<String> itKeys = json.keys();
            while (itKeys.hasNext()) {
                String next = itKeys.next();
                entries.put(next, parseEntry(json.getJSONObject(next)));
            }
            this.rawJson = rawJson;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final class DefaultsHolder {
        public static final SettingsStore instance = new SettingsStore();
    }
}
