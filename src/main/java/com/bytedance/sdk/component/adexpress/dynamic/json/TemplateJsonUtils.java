/*
 * Looks up a template JSON by id through TemplateJsonParser and works on one nested object inside
 * it, either reading strings from it or merging its keys with caller-supplied objects.
 * copyMissingKeys fills a target in place without overwriting, while mergeAll builds a new object
 * in which later arguments override earlier ones. The getters return null when the template or its
 * nested object is absent.
 */
package com.bytedance.sdk.component.adexpress.dynamic.json;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bytedance.sdk.component.adexpress.TemplateJsonParser;

import strings.StringDecoder;

public class TemplateJsonUtils {

  /**
   * Adds to the given object, in place, the nested template keys it lacks and keeps its own
   * values; returns without change if the template or nested object is missing.
   */
  public static void mergeTemplateDefaults(String templateId, JSONObject target) {
    JSONObject json = TemplateJsonParser.getTemplateJson(templateId);
    if (json == null) {
      return;
    }
    if (target == null) {
      target = new JSONObject();
    }

    JSONObject data = json.optJSONObject(StringDecoder.decode("", ""));
    if (data == null) {
      return;
    }

    copyMissingKeys(data, target);
  }

  public static String toResourceName(String key) {
    int index = key.indexOf('.');
    if (index < 0) {
      key = android.support.v4.media.ResourceHelper.buildWithSuffix("", "", android.support.v4.media.BuilderHelper.newBuilder(key));
    }
    return android.support.v4.media.PrefixSuffixHelper.buildWithPrefix("", "", new StringBuilder(), key);
  }

  /**
   * Builds a new object and gives target the lowest priority: with target {a:1}, template data
   * {a:2} and source {a:3}, the result has a=3. A null target or missing template data is skipped
   * by mergeAll, but a missing template yields null.
   */
  public static JSONObject mergeTemplateJson(
          String templateId, JSONObject source, JSONObject target) {
    JSONObject json = TemplateJsonParser.getTemplateJson(templateId);
    if (json == null) {
      return null;
    }
    if (source == null) {
      source = new JSONObject();
    }

    JSONObject templateData = json.optJSONObject(StringDecoder.decode("", ""));
    // Later objects override keys of earlier ones, so source wins over the template data.
    return mergeAll(target, templateData, source);
  }

  // Copies only keys that the target does not already contain.
  private static void copyMissingKeys(JSONObject source, JSONObject target) {
    if (target == null) {
      target = new JSONObject();
    }
    if (source == null) {
      return;
    }

    Iterator<String> keys = source.keys();
    // With target {a:1} and source {a:2,b:3}, the target ends as {a:1,b:3}.
    while (keys.hasNext()) {
      String key = keys.next();
      if (!target.has(key)) {
        try {
          target.put(key, source.opt(key));
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Copies each non-null argument's keys in argument order, so a repeated key replaces the earlier
   * value: {a:1},{a:2,b:3} gives {a:2,b:3}. With no arguments or only nulls the result is an empty
   * object, never null.
   */
  public static JSONObject mergeAll(JSONObject... objects) {
    JSONObject result = new JSONObject();
    for (JSONObject obj : objects) {
      if (obj == null) {
        continue;
      }

      Iterator<String> keys = obj.keys();
      while (keys.hasNext()) {
        String key = keys.next();
        try {
          result.put(key, obj.opt(key));
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }
    return result;
  }

  /**
   * Returns null for a missing template or nested object, but optString gives an empty string when
   * only the key is missing.
   */
  public static String getTemplateValue(String componentId) {
    JSONObject json = TemplateJsonParser.getTemplateJson(componentId);
    if (json == null) {
      return null;
    }

    JSONObject data = json.optJSONObject(StringDecoder.decode("", ""));
    if (data == null) {
      return null;
    }

    return data.optString(StringDecoder.decode("", ""));
  }

  /**
   * Same lookup as getTemplateValue but with a key chosen by the caller.
   */
  public static String getTemplateValueByKey(String componentId, String key) {
    JSONObject json = TemplateJsonParser.getTemplateJson(componentId);
    if (json == null) {
      return null;
    }

    JSONObject data = json.optJSONObject(StringDecoder.decode("", ""));
    if (data == null) {
      return null;
    }

    return data.optString(key);
  }

  /**
   * Only element 0 is read; the result is null for a null or empty array, a non-object first
   * element, or a missing nested object.
   */
  public static JSONObject getFirstTemplateData(JSONArray array) {
    if (array == null || array.length() <= 0) {
      return null;
    }

    JSONObject object = array.optJSONObject(0);
    if (object == null) {
      return null;
    }

    return object.optJSONObject(StringDecoder.decode("", ""));
  }
}
