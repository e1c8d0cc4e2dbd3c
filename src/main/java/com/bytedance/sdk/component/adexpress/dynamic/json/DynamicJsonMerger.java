/*
 * Picks the template item whose type equals a requested id and merges that item's data with a
 * template object. mergeTemplate finds the item and returns null when the list is null or empty,
 * when no item matches, or when the match has no data. Otherwise mergeJson builds a new object
 * from the item's data and then copies entries of one nested object of the template into the
 * matching nested object of that result.
 */
package com.bytedance.sdk.component.adexpress.dynamic.json;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.bytedance.sdk.component.adexpress.dynamic.model.TemplateConfig;

import strings.StringDecoder;

public class DynamicJsonMerger  {
    public JSONObject mergeTemplate(List<TemplateConfig.TemplateItem> families, int id, JSONObject template) {
        if (families == null || families.size() <= 0) {
            return null;
        }
        TemplateConfig.TemplateItem item = null;
        // The first non-null item whose type equals id wins; later items with the same type are
        // never looked at, and null entries are skipped.
        for (TemplateConfig.TemplateItem family : families) {
            if (family != null && family.type == id) {
                item = family;
                break;
            }
        }
        if (item == null) {
            return null;
        }
        final JSONObject data = item.data;
        if (data == null) {
            return null;
        }
        return mergeJson(data, template);
    }

    /**
     * Copies the entries of one nested object of origin into another, copies the remaining keys,
     * then overlays the matching nested object of another onto the result.
     */
    static JSONObject mergeJson(JSONObject origin, JSONObject another) {
        final JSONObject result = new JSONObject();
        try {
            // optJSONObject hands back the nested object itself, so the puts below change the
            // object held inside origin (the item's data). When a key is in both, the value from
            // props1 replaces the one in props0.
            final JSONObject props0 = origin.optJSONObject(StringDecoder.k("", ""));
            final JSONObject props1 = origin.optJSONObject(StringDecoder.k("", ""));
            Iterator<String> iterator = props1.keys();
            while (iterator.hasNext()) {
                final String key = iterator.next();
                props0.put(key, props1.opt(key));
            }

            // One key of origin is left out and one is replaced by the merged props0. Every other
            // value is placed into result as it is, so result shares those values with origin.
            iterator = origin.keys();
            while (iterator.hasNext()) {
                final String key = iterator.next();
                if (TextUtils.equals(key, StringDecoder.k("", ""))) {
                    continue;
                }
                if (TextUtils.equals(key, StringDecoder.k("", ""))) {
                    result.put(key, props0);
                } else {
                    result.put(key, origin.opt(key));
                }
            }
            // This put runs after the copy loop, so it replaces any value copied from origin under
            // the same key.
            result.put(StringDecoder.k("", ""), StringDecoder.k("", ""));
            final JSONObject p0 = another.optJSONObject(StringDecoder.k("", ""));
            final JSONObject p1 = result.optJSONObject(StringDecoder.k("", ""));
            // The overlay runs only when both nested objects exist; otherwise result is returned
            // without it.
            if (p0 != null && p1 != null) {
                final Iterator<String> names = p0.keys();
                while (names.hasNext()) {
                    String n = names.next();
                    if (!StringDecoder.k("", "").equals(n)) {
                        p1.put(n, p0.opt(n));
                    }
                }
            }
        } catch (JSONException ignored) {
        }
        return result;
    }
}
