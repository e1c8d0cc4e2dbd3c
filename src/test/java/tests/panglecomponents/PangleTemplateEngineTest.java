/*
 * Builds a view tree from a template JSON and checks the resulting text view and its attributes,
 * then parses animation data and a keyframe against that component and starts a runner with them.
 * Both parse calls take the built component, so the view is built first.
 */
package tests.panglecomponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.bytedance.adsdk.ugeno.animation.AnimationData;
import com.bytedance.adsdk.ugeno.animation.AnimationRunner;
import com.bytedance.adsdk.ugeno.animation.ViewTreeBuilder;
import com.bytedance.adsdk.ugeno.component.ComponentView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PangleTemplateEngineTest {

    @Test
    public void templateBuildsItsViewAndAnimation() throws Exception {
        // The template's keys are hidden strings in this build ("" each).
        JSONObject root = new JSONObject().put("", "").put("text", "Install").put("color", "#ff0000");
        JSONObject template = new JSONObject().put("", root);
        // The builder turns the template into a component whose view is a TextView and whose
        // attributes keep the root's text and colour strings as given.
        ComponentView<View> component = new ViewTreeBuilder(RuntimeEnvironment.getApplication()).build(template);
        assertTrue(component.getView() instanceof TextView);
        assertEquals("Install", component.getAttributes().getString("text"));
        assertEquals("#ff0000", component.getAttributes().getString("color"));

        // Durations come as they are; a delay goes through the template's expressions ("2 * 10" with its closing brace).
        AnimationData data = AnimationData.parse(new JSONObject().put("", "2 * 10}"), component);
        // The expression 2 * 10 yields a 20 ms start delay, and this object gives no keyframes.
        assertEquals(20L, data.getStartDelay());
        assertNull(data.getKeyframes());

        AnimationData.KeyFrame frame = AnimationData.KeyFrame.parse(new JSONObject().put("", 300), component);
        // One number, 300, becomes both the duration and the target value, and the frame's delay
        // comes out at 30, a tenth of it.
        assertEquals(300L, frame.getDuration());
        assertEquals(300f, frame.getToValue(), 0f);
        assertEquals(30L, frame.getStartDelay());

        data.setKeyframes(java.util.Collections.singletonList(frame));
        // Runs the single keyframe on the built view; the test only requires that starting does
        // not throw.
        new AnimationRunner(component.getView(), data).start();
        // org.json gives null for an index past the end of an empty array instead of throwing.
        assertNull(new JSONArray().optJSONObject(0));
    }
}
