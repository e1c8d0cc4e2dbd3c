// Stand-in for the ad SDK's group ad data (com.bytedance.sdk.openadsdk.core.model.AdExtra): the group's own texts, as
// JSON for its template (pangle-core).
package com.bytedance.sdk.openadsdk.core.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AdExtra {
    public static class Extra extends AdModel.TextInfo {
        public JSONObject toJson() throws JSONException {
            return new JSONObject().put("title", title).put("description", description);
        }
    }
}
