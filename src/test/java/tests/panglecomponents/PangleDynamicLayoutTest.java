/*
 * Tests the dynamic template's layout step and its loader. The layout test builds a node tree by
 * hand, with two rows of children, padding on the root and one child placed outside the row flow,
 * then runs LayoutCalculator from the origin and checks each frame, where right and bottom hold
 * width and height. The loader test passes material whose template is not a template and checks
 * that the listener receives a single null.
 */
package tests.panglecomponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bytedance.sdk.component.adexpress.dynamic.json.DynamicTemplateLoader;
import com.bytedance.sdk.component.adexpress.dynamic.json.LayoutCalculator;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicAdConfig;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicElement;
import com.bytedance.sdk.component.adexpress.dynamic.model.DynamicNode;
import com.bytedance.sdk.component.adexpress.render.AdMaterial;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PangleDynamicLayoutTest {

    // The template's keys are hidden strings, so the tree is built as the parser leaves it: declared sizes in
    // right/bottom, fixed size modes, start alignment.
    private static DynamicNode node(String id, float width, float height) {
        DynamicAdConfig config = new DynamicAdConfig();
        config.setLinkUrl("fixed");
        config.setLinkTitle("fixed");
        config.setVideoUrl("start");
        config.setImageUrl("start");
        config.setStartColor("start");
        config.setSlogan("start");
        DynamicElement element = new DynamicElement();
        element.setType("text");
        element.setData(id);
        element.setAdConfig(config);
        DynamicNode node = new DynamicNode();
        node.setText(id);
        node.setElement(element);
        node.setRight(width);
        node.setBottom(height);
        return node;
    }

    /**
     * Compares against a 0.001 tolerance, reading width and height from right and bottom, where
     * the layout keeps them.
     */
    private static void assertFrame(DynamicNode node, float left, float top, float width, float height) {
        assertEquals(left, node.getLeft(), 0.001f);
        assertEquals(top, node.getTop(), 0.001f);
        assertEquals(width, node.getRight(), 0.001f);
        assertEquals(height, node.getBottom(), 0.001f);
    }

    @Test
    public void rowsAreMeasuredAndPlacedInsideThePadding() {
        DynamicNode root = node("root", 300, 200);
        root.getElement().getAdConfig().setAlpha(10);   // padding top
        root.getElement().getAdConfig().setScaleX(20);  // padding left
        DynamicNode first = node("first", 100, 40);
        DynamicNode second = node("second", 50, 60);
        DynamicNode pinned = node("pinned", 10, 10);
        pinned.getElement().getAdConfig().setCloseDelay(1); // placed on its parent, out of the row's flow
        DynamicNode below = node("below", 80, 30);
        List<List<DynamicNode>> lines = new ArrayList<>();
        lines.add(Arrays.asList(first, pinned, second));
        lines.add(Arrays.asList(below));
        root.setLines(lines);
        root.setChildren(Arrays.asList(first, pinned, second, below));

        // The calculator works in a 300-wide area, and a default Bounds is set as the size
        // override before the root is laid out from 0, 0.
        LayoutCalculator calculator = new LayoutCalculator(300, 0, 1, "", null);
        LayoutCalculator.Bounds bounds = new LayoutCalculator.Bounds();
        calculator.setSizeOverride(bounds);
        calculator.calculateLayout(root, 0, 0);

        assertFrame(root, 0, 0, 300, 200);
        // first starts inside the padding, at left 20 and top 10.
        assertFrame(first, 20, 10, 100, 40);
        // second follows first in the row, at 20 + 100 = 120, because pinned takes no room; its
        // height of 60, the tallest in the row, puts the next row at 10 + 60 = 70.
        assertFrame(second, 120, 10, 50, 60);
        // pinned sits at the parent's corner, 0, 0, without the padding.
        assertFrame(pinned, 0, 0, 10, 10);
        // the second row starts below the first row's tallest child
        assertFrame(below, 20, 70, 80, 30);
        // The calculator builds its own rows; its second row holds three nodes even though the
        // input's second line has one, so its rows do not map one to one onto the input lines.
        assertEquals(3, calculator.layoutNode.rows.get(1).size());
        // The measurer caches the first row's width as 100 + 50 = 150; pinned's 10 is not counted.
        assertEquals(150, calculator.measurer.getCachedGroupSize(lines.get(0)).width, 0.001f);
    }

    @Test
    public void aTemplateThatIsNotJsonIsReportedAsNoLayout() throws Exception {
        List<DynamicNode> loaded = new ArrayList<>();
        DynamicTemplateLoader loader = new DynamicTemplateLoader();
        // The listener collects every result, so the count shows how many times it was called.
        loader.setListener(loaded::add);
        // The JSON holds plain text where a template would be, so the loader reports one null
        // result rather than throwing.
        loader.load(new AdMaterial(new JSONObject().put("", "not a template"), 300, 0, 1));
        assertEquals(1, loaded.size());
        assertNull(loaded.get(0));
    }
}
