/*
 * Parses a template description into an item list and three identifying strings. The item list is
 * read as a JSON string, not as a nested array, and each entry's data is itself a JSON string
 * parsed into an object. It returns null only for null input. Any JSONException stops item parsing
 * at that point but keeps the items read so far.
 */
package com.bytedance.sdk.component.adexpress.dynamic.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import strings.StringDecoder;

public class TemplateConfig {
   public List<TemplateItem> items;
   public String templateId;
   public String templateVersion;
   public String templateType;

   /**
    * type comes from optInt, so it defaults to 0 when missing.
    */
   public static class TemplateItem {
      public int type;
      public JSONObject data;
   }

   public static TemplateConfig parse(JSONObject data) {
      if (data == null) {
         return null;
      }

      TemplateConfig config = new TemplateConfig();

      String itemsStr = data.optString(StringDecoder.decode("", ""));
      List<TemplateItem> items = new ArrayList<>();
      try {
         JSONArray itemArray = new JSONArray(itemsStr);
         for (int i = 0; i < itemArray.length(); i++) {
            JSONObject itemObject = itemArray.optJSONObject(i);
            if (itemObject != null) {
               TemplateItem item = new TemplateItem();
               item.type = itemObject.optInt(StringDecoder.decode("", ""));
               String jsonStr = itemObject.optString(StringDecoder.decode("", ""));
               // A missing data field gives an empty string, which makes the JSONObject
               // constructor throw. That ends the loop, and earlier items are kept.
               JSONObject eleData = new JSONObject(jsonStr);
               item.data = eleData;
               items.add(item);
            }
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }

      config.items = items;
      // optString gives an empty string for missing keys, so these fields are never null.
      config.templateId = data.optString(StringDecoder.decode("", ""));
      config.templateVersion = data.optString(StringDecoder.decode("", ""));
      config.templateType = data.optString(StringDecoder.decode("", ""));
      return config;
   }
}
