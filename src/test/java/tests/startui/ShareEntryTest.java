/*
 * Runs the share flow in two Robolectric hops. The share page is built from a SEND intent, and its
 * captured outgoing intent then builds the launch activity. That activity's captured intent is
 * checked in turn. At each hop the link must ride under LaunchRedirectActivity.launchExtra.
 */
package tests.startui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.download.center.goodtool.ui.square.HomeActivity;
import com.download.center.goodtool.ui.square.LaunchActivity;
import com.download.center.goodtool.ui.square.SharePage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.consent.MmkvStore;
import app.launcher.LaunchRedirectActivity;
import splash.SplashViewModel;
import strings.StringDecoder;

/** The share entry: a shared link goes through the launch flow on to home, which hands it to its browser page. */
@RunWith(RobolectricTestRunner.class)
public class ShareEntryTest {

    @Test
    public void sharedLinkIsPassedThroughTheSplashToHome() {
        StartUiSupport.init();
        // The MMKV flag is stored before any activity is built, so every screen created below
        // starts with it already present.
        MmkvStore.put(StringDecoder.decode("", ""), Boolean.TRUE);
        String link = "https://example.com/video";
        // the shared text's extra key is hidden, like every key ("")
        SharePage share = Robolectric.buildActivity(SharePage.class,
                new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra("", link)).create().get();
        // Finishing is checked right after create(), so the share page forwards and closes during
        // onCreate itself.
        assertTrue(share.isFinishing());
        // Robolectric records started intents rather than launching them, so the next hop is built
        // by hand from this captured intent.
        Intent toLaunch = shadowOf(share).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), toLaunch.getComponent().getClassName());
        assertEquals(link, toLaunch.getStringExtra(LaunchRedirectActivity.launchExtra));

        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, toLaunch).create().start().get();
        SplashViewModel model = (SplashViewModel) launch.viewModel;
        // The launch view model keeps the forwarded link in its languageCode field.
        assertEquals(link, model.languageCode);
        // Calling launchNext directly skips waiting for the splash to advance on its own.
        model.launchNext();
        Intent toHome = shadowOf(launch).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        assertEquals(link, toHome.getStringExtra(LaunchRedirectActivity.launchExtra));
    }
}
