package tests.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.consent.MmkvStore;
import app.ui.binding.ProgressBinding;

import com.download.center.goodtool.ui.square.HomeActivity;
import com.download.center.goodtool.ui.square.LaunchActivity;
import com.download.center.goodtool.ui.square.SelectLanguageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import splash.SplashViewModel;
import strings.StringDecoder;
import tests.AppSetup;

/**
 * Launch: LaunchActivity shows the splash, asks for consent, runs the progress and asks for the
 * app-open ad, then routes on: the language screen on the first run, home after it.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private Application app;

    @Before
    public void setUp() {
        app = AppSetup.setUp();
    }

    @Test
    public void splashAsksForConsentRunsTheProgressAndAsksForTheAdThenStopsAtTheHiddenKeys() {
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class);
        // the consent request ends, the progress runs to its end and the ad is asked for; its failed load stores its
        // error count under the one hidden preference key, which the progress end's event reads as the user id
        assertThrows(ClassCastException.class, controller::setup);
        LaunchActivity activity = controller.get();
        SplashViewModel model = (SplashViewModel) activity.viewModel;
        assertNotNull(model.animator);
        assertEquals(Integer.valueOf(100), model.progress.getValue());
        assertEquals(100, ((ProgressBinding) activity.binding).progressBar.getProgress());
        assertNotNull(model.message.getValue());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void launchGoesToTheLanguageScreenOnTheFirstRunAndHomeAfterIt() {
        assertEquals(SelectLanguageActivity.class.getName(), routeOn().getComponent().getClassName());
        MmkvStore.put(StringDecoder.decode("", ""), Boolean.TRUE);
        assertEquals(HomeActivity.class.getName(), routeOn().getComponent().getClassName());
    }

    /** Starts the splash (before its consent request) and lets it route on, as its progress end does. */
    private Intent routeOn() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).create().start().get();
        ((SplashViewModel) activity.viewModel).launchNext();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }
}
