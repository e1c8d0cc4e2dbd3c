package tests.startui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.download.center.goodtool.ui.privatefile.password.PrivatePasswordActivity;
import com.download.center.goodtool.ui.square.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.consent.IntentFactory;
import app.consent.MmkvStore;
import app.launcher.LaunchRedirectActivity;
import app.main.MainViewModel;
import model.Setting;
import app.settings.ui.SettingsFragment;
import app.state.PasswordMode;
import app.tabs.TabListFragment;
import app.ui.binding.BottomNavPagerBinding;
import app.ui.binding.CardRecyclerBinding;
import app.ui.debugger.TestDialogFragment;
import app.ui.rating.RatingDialogFragment;
import dialog.AdLoadingDialog;
import prefs.PrefValue;
import strings.StringDecoder;
import tests.downloads.DownloadingPageTest;

/** Home: the page asked for by the intent, the bottom navigation over the pages, the exit dialog on back, the daily rating
 * prompt, the vault's card. */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {
    @Before
    public void setUp() {
        StartUiSupport.init();
    }

    @Test
    public void homeOpensTheAskedPageSwitchesPagesByTheNavigationAndAsksBeforeExit() {
        // the settings page, as the notification's settings button asks for it (its page key is hidden, "")
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra(IntentFactory.secondaryKey, 2131363126);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent);
        // leaving the home page asks for the ad, whose failed load stores a number under the one hidden preference
        // key; the settings page's first event then reads that key as the user id and stops
        assertThrows(ClassCastException.class, controller::setup);
        HomeActivity activity = controller.get();
        BottomNavPagerBinding binding = (BottomNavPagerBinding) activity.binding;
        assertEquals(3, binding.vpPager.getCurrentItem());
        assertEquals(2131363126, binding.bnvNavigation.getSelectedItemId());
        assertTrue(page(activity, 3) instanceof SettingsFragment);

        // a tap on the navigation's downloading item: the failed ad is asked for again, and the page's first event stops
        assertThrows(ClassCastException.class, () -> {
            binding.bnvNavigation.findViewById(2131363124).performClick();
            StartUiSupport.idle(100);
        });
        assertEquals(1, binding.vpPager.getCurrentItem());
        assertEquals(2131363124, binding.bnvNavigation.getSelectedItemId());
        assertTrue(page(activity, 1) instanceof TabListFragment);

        // with text under the hidden key again, the back press logs its event and shows the exit dialog, whose ad
        // request then reads the key as a number and stops
        new PrefValue<>(StringDecoder.decode("", ""), "").set("");
        assertThrows(ClassCastException.class, () -> {
            activity.onBackPressed();
            StartUiSupport.idle(100);
        });
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof TestDialogFragment));
    }

    @Test
    public void theVaultCardOnAPageOpensThePasswordScreenAfterTheAdCheck() {
        // the settings page's first event stops as above, before its card is bound; the page comes up whole on the
        // next resume
        SettingsFragment settings = (SettingsFragment) DownloadingPageTest.openHomePage(2131363126, 3);
        HomeActivity activity = (HomeActivity) settings.requireActivity();
        ((CardRecyclerBinding) settings.binding).card.performClick();
        StartUiSupport.idle(100);
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(fragment -> fragment instanceof AdLoadingDialog));
        // no ad is ready by the dialog's time-out: the vault opens at once (by class name, under the hidden package name)
        StartUiSupport.idle(10_000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivatePasswordActivity.class.getName(), next.getComponent().getClassName());
        PrivatePasswordActivity vault = Robolectric.buildActivity(PrivatePasswordActivity.class, next).setup().get();
        assertEquals(PasswordMode.CREATE, vault.mode);
    }

    @Test
    public void sharedLinkIsHandedToTheBrowserPage() {
        // the link as the splash passes it on (its key is hidden, "")
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra(LaunchRedirectActivity.launchExtra, "https://example.com/video");
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).create().get();
        StartUiSupport.idle(100);
        Setting setting = ((MainViewModel) activity.viewModel).launchSetting.getValue();
        assertTrue(setting.enabled);
        assertEquals("https://example.com/video", setting.label);
    }

    @Test
    public void homeShowsTheRatingPromptOnceADay() {
        // under Robolectric the framework's clock (DateUtils) is the uptime from 1 January 1970, the day of "never
        // shown" (0)
        StartUiSupport.idle(Duration.ofDays(1).toMillis());
        // home comes up (not laid out, so its pages don't load)
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).create().start().resume();
        StartUiSupport.idle(100);
        assertEquals(1, ratingDialogs(controller.get()).size());
        // shown today (on the framework's clock), home coming up again shows no second prompt
        MmkvStore.put(StringDecoder.decode("", ""), SystemClock.uptimeMillis());
        controller.pause().resume();
        StartUiSupport.idle(100);
        assertEquals(1, ratingDialogs(controller.get()).size());
    }

    // The rating dialogs home shows (home's own prompt and the settings row's share its tag)
    static List<Fragment> ratingDialogs(FragmentActivity activity) {
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof RatingDialogFragment).collect(Collectors.toList());
    }

    private static Fragment page(HomeActivity activity, int position) {
        return activity.getSupportFragmentManager().findFragmentByTag("f" + position);
    }
}
