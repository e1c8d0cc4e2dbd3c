package tests.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.consent.MmkvStore;
import app.launch.DebuggerActivity;
import app.splash.SplashActivity;
import app.ui.binding.ActivitySplashBinding;
import app.ui.binding.CardRadioBinding;

import com.download.center.goodtool.ui.square.HomeActivity;
import com.download.center.goodtool.ui.square.IntroActivity;
import com.download.center.goodtool.ui.square.SelectLanguageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import strings.StringDecoder;
import tests.AppSetup;

/**
 * First run: the language screen lists the locales, applies the choice and goes on to the intro, whose
 * last page ends at home. Both stop, after that, at the hidden preference keys (see the README's "### start").
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    @Before
    public void setUp() {
        AppSetup.setUp();
    }

    @Test
    public void languageScreenListsTheLocalesAppliesTheChoiceAndGoesOnToTheIntro() {
        Intent intent = new Intent().putExtra(DebuggerActivity.fromSplashKey, true);
        SelectLanguageActivity activity = Robolectric.buildActivity(SelectLanguageActivity.class, intent).setup().get();
        RadioGroup group = ((CardRadioBinding) activity.binding).rdGroup;
        assertEquals(2, group.getChildCount());
        assertEquals("All", ((RadioButton) group.getChildAt(0)).getText().toString());
        assertEquals("English", ((RadioButton) group.getChildAt(1)).getText().toString());
        group.check(1);

        // the banner's failed load stored its error count under the one hidden preference key, which the click's
        // event then reads as the user id: the click throws after it has routed on
        assertThrows(ClassCastException.class, () -> ((CardRadioBinding) activity.binding).btnNegative.performClick());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("en", activity.getApplication().getResources().getConfiguration().getLocales().get(0).toLanguageTag());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void introPagesEndAtHome() {
        Intent intent = new Intent().putExtra(SplashActivity.fromSplashExtra, true);
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class, intent).setup().get();
        // the intro's ad load failed and stored its error count under the one hidden preference key, which the
        // last page's event then reads as the user id: selecting the last page throws
        assertThrows(ClassCastException.class,
                () -> ((ActivitySplashBinding) activity.binding).viewpager.setCurrentItem(3, false));
        // what the last page's button posts (DialogBinding, testmode.d_2 case 4): the intro is over
        ((app.splash.SplashViewModel) activity.viewModel).postProgress(-1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // the first run is over: the launch goes home from now on
        assertEquals(Boolean.TRUE, MmkvStore.get(Boolean.FALSE, StringDecoder.decode("", "")));
        assertTrue(activity.isFinishing());
    }
}
