// Stand-in for the ad SDK's dynamic-layout renderer (not published): the template JSON of each template id,
// as the renderer's host registers them.
package com.bytedance.sdk.component.adexpress;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class TemplateJsonParser {
    private static final Map<String, JSONObject> templates = new ConcurrentHashMap<>();

    public static void putTemplateJson(String templateId, JSONObject json) {
        templates.put(templateId, json);
    }

    public static JSONObject getTemplateJson(String templateId) {
        return templateId == null ? null : templates.get(templateId);
    }
}
