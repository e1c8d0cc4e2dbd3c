/*
 * Walks nested JSONObject and JSONArray values depth first, in key and index order, and returns
 * the first object that itself holds the key, or null; for {"a":{"b":1}} and key "b" it returns
 * {"b":1}, not 1.
 */
package common;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Looks through a JSON tree, depth first, for the object that holds a key.
 */
public final class JsonFinder {
    public static Object find(Object json, String key) {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            // Checked before descending, so an outer object holding the key wins over any nested
            // one.
            if (object.has(key)) {
                return object;
            }
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                Object found = find(object.opt(keys.next()), key);
                if (found != null) {
                    return found;
                }
            }
        } else if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            for (int i = 0; i < array.length(); i++) {
                Object found = find(array.opt(i), key);
                if (found != null) {
                    return found;
                }
            }
        }
        // Scalars and null input end here.
        return null;
    }
}
