/*
 * Checks the colour and gradient parser: hex colours with and without alpha, the black fallback
 * for null, angle and named directions mapped to gradient orientations, and counting a character
 * in a stop list.
 */
package tests.panglecomponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.bytedance.adsdk.ugeno.drawable.ColorGradientParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PangleTemplateDrawablesTest {

    @Test
    public void templateColorsAndGradientDirectionsAreParsed() {
        // Six hex digits give an opaque colour; with eight, the first two are alpha, so 80 is
        // about half transparent.
        assertEquals(Color.rgb(0x12, 0x34, 0x56), ColorGradientParser.parseColor("#123456"));
        assertEquals(0x80ff0000, ColorGradientParser.parseColor("#80ff0000"));
        assertEquals(Color.BLACK, ColorGradientParser.parseColor(null));

        assertEquals(GradientDrawable.Orientation.TOP_BOTTOM, ColorGradientParser.toOrientation("180"));
        assertEquals(GradientDrawable.Orientation.TL_BR, ColorGradientParser.toOrientation("135"));
        // Per these assertions, 180 maps to top-to-bottom, 135 to top-left to bottom-right, and 10
        // to bottom-to-top.
        assertEquals(GradientDrawable.Orientation.BOTTOM_TOP, ColorGradientParser.toOrientation("10"));
        assertEquals(GradientDrawable.Orientation.LEFT_RIGHT, ColorGradientParser.toOrientation("left"));

        // Three percent signs, one per stop.
        assertEquals(3, ColorGradientParser.countChar("10% 50% 90%", '%'));
        assertFalse(ColorGradientParser.isGradient(""));
    }
}
