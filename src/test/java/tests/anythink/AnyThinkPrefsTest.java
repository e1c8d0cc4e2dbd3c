/*
 * Checks static helpers of Prefs under Robolectric. The first test binds a link view to a
 * Campaign, varying its link flag, its url and the force argument. It then checks the view's
 * visibility and the intent its click starts. The second covers query-parameter detection,
 * dp-to-pixel rounding and lenient integer parsing.
 */
package tests.anythink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.util.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnyThinkPrefsTest {
    // The ad's link shows where the campaign allows it or the caller forces it, and opens its url.
    @Test
    public void linkViewShowsOnlyAnAllowedLinkAndOpensIt() {
        Application app = RuntimeEnvironment.getApplication();
        ImageView view = new ImageView(app);
        Campaign campaign = new Campaign();
        campaign.setLinkUrl("https://example.com/notice");

        // With flag 0 the view stays hidden unless the caller forces it, as the next call does.
        campaign.setLinkFlag(0);
        Prefs.bindLinkView(view, campaign, app, false);
        assertEquals(View.GONE, view.getVisibility());

        Prefs.bindLinkView(view, campaign, app, true);
        assertEquals(View.VISIBLE, view.getVisibility());

        campaign.setLinkFlag(1);
        // Hiding the view first proves that VISIBLE comes from this call, not from the forced bind
        // above.
        view.setVisibility(View.GONE);
        Prefs.bindLinkView(view, campaign, app, false);
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
        // The click starts an ACTION_VIEW intent for the campaign's url through the application
        // context.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/notice", opened.getDataString());

        // An empty url hides the view even when it is forced.
        campaign.setLinkUrl("");
        Prefs.bindLinkView(view, campaign, app, true);
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void urlAndSizeHelpersFollowTheirRules() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(Prefs.hasQueryParameter("unit", "https://example.com/a?unit=7"));
        // A parameter that is present but has an empty value counts as absent, and so does an
        // empty name.
        assertFalse(Prefs.hasQueryParameter("unit", "https://example.com/a?unit="));
        assertFalse(Prefs.hasQueryParameter("", "https://example.com/a?unit=7"));
        float density = app.getResources().getDisplayMetrics().density;
        // Rounds half up: at density 1.5, 10 dp gives (int)(15 + 0.5) = 15.
        assertEquals((int) (10 * density + 0.5f), Prefs.dpToPx(app, 10));
        assertEquals(12, Prefs.toInt("12"));
        // Text that does not parse yields 0 instead of an exception.
        assertEquals(0, Prefs.toInt("x"));
    }
}
