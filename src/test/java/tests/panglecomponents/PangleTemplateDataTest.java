/*
 * Checks how a template's stored JSON combines with an ad's own JSON: a template is registered by
 * name with its data nested under a key, then the merge, default-filling and lookup helpers read
 * it by that name.
 */
package tests.panglecomponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bytedance.sdk.component.adexpress.TemplateJsonParser;
import com.bytedance.sdk.component.adexpress.dynamic.json.TemplateJsonUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PangleTemplateDataTest {

    @Test
    public void templateDataIsMergedWithTheAdsOwn() throws Exception {
        // The template's data sits under a hidden key ("" in this build).
        JSONObject data = new JSONObject().put("color", "red").put("size", 1);
        TemplateJsonParser.putTemplateJson("button", new JSONObject().put("", data));

        // The ad's own size 2 wins over the template's 1, the template's colour fills the gap, and
        // the third object's x is carried into the result.
        JSONObject merged = TemplateJsonUtils.mergeTemplateJson("button",
                new JSONObject().put("size", 2), new JSONObject().put("x", 1));
        assertEquals(1, merged.getInt("x"));
        assertEquals("red", merged.getString("color"));
        assertEquals(2, merged.getInt("size"));
        assertNull(TemplateJsonUtils.mergeTemplateJson("unknown", new JSONObject(), new JSONObject()));

        JSONObject own = new JSONObject().put("size", 5);
        // Fills only missing keys, in place: own size 5 stays and colour red is added.
        TemplateJsonUtils.mergeTemplateDefaults("button", own);
        assertEquals(5, own.getInt("size"));
        assertEquals("red", own.getString("color"));

        assertEquals("red", TemplateJsonUtils.getTemplateValueByKey("button", "color"));
        // A missing key in a known template reads as an empty string, while an unknown template
        // gives null.
        assertEquals("", TemplateJsonUtils.getTemplateValueByKey("button", "missing"));
        assertNull(TemplateJsonUtils.getTemplateValueByKey("unknown", "color"));
    }
}
