package tests.downloads;

import tests.AppSetup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;

import app.consent.AdFrequencyState;
import app.dao.DownloadInfo;
import app.launch2.LaunchViewModel;
import app.launch2.PlayerActivity;

import com.download.center.goodtool.ui.square.PlayerPage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    @Test
    public void thePlayerPlaysTheDownloadedFile() throws Exception {
        PlayerActivity activity = startPlayer();

        assertEquals(new File(activity.getFilesDir(), "clip.mp4").getAbsolutePath(), activity.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(activity.player.getPlayWhenReady());
        // the pause ad's panel (player_container) holds the ad's card and its close; once closed, neither stays
        app.ui.binding.PlayerCardBinding binding = (app.ui.binding.PlayerCardBinding) activity.binding;
        new app.launch2.AdShowListener(activity).onResult(true, false);
        assertTrue(binding.infoCard.isShown());
        binding.rightImage.performClick();
        assertFalse(binding.infoCard.isShown() || binding.rightImage.isShown());
        activity.player.release();
    }

    // A record whose file path is unset (null as loaded from the database) but whose content uri is set plays the uri.
    @Test
    public void aRecordWithoutAPathPlaysItsContentUri() {
        android.app.Application app = AppSetup.setUp();
        DownloadInfo info = new DownloadInfo();
        info.uri = "content://media/external/video/media/7";
        info.url = "http://127.0.0.1:9/clip.mp4";
        Intent intent = new Intent(app, PlayerPage.class).putExtra(PlayerActivity.downloadInfoExtra, info);
        PlayerActivity activity = Robolectric.buildActivity(PlayerPage.class, intent).setup().get();

        assertEquals(info.uri, activity.player.getCurrentMediaItem().localConfiguration.uri.toString());
        activity.player.release();
    }

    // The player's ad frequency rule (LaunchViewModel's AdFrequencyState; its four keys are hidden, so the rule is
    // run here under four keys of the test's own): with the switch on, the first play of the day gets the ads,
    // then the plays counted under the cap go without; a shown exit ad (AdCloseCallback) starts the count again.
    @Test
    public void theAdFrequencyRuleSparesPlaysUnderTheCap() {
        AppSetup.setUp();
        // DateUtils reads Robolectric's clock, which starts at time 0 (so the unset date counts as today), the rule's
        // dates are the real time
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        remoteValues("switch", "true", "cap", "2");
        try {
            assertFalse(open().shouldShow);
            assertTrue(open().shouldShow);
            assertFalse(open().shouldShow);
            new AdFrequencyState("switch", "cap", "date", "count").recordShown(true);
            assertTrue(open().shouldShow);
        } finally {
            remoteValues("switch", "", "cap", "");
        }
    }

    // The player takes the rule as its errorState: a play spared the ads leaves at the first back press, any
    // other pauses and asks through the exit ad's loading dialog. Under the hidden keys the switch and the cap
    // are one remote value ("" here), so a cap of 5 reads as the switch off and spares the first play.
    @Test
    public void theBackPressLeavesAtOnceOnlyWhenThePlayIsSparedTheAds() throws Exception {
        remoteValues("", "5");
        PlayerActivity spared;
        try {
            spared = startPlayer();
        } finally {
            remoteValues("", "");
        }
        assertEquals(Boolean.TRUE, ((LaunchViewModel) spared.viewModel).errorState.getValue());
        // the failed ad request left its count under the preferences' hidden key "", which the back press's
        // event then reads as the user id (see Hidden strings)
        spared.getSharedPreferences("", 0).edit().clear().commit();
        spared.onBackPressed();
        assertTrue(spared.isFinishing());
        spared.player.release();

        PlayerActivity shown = startPlayer();
        assertEquals(Boolean.FALSE, ((LaunchViewModel) shown.viewModel).errorState.getValue());
        shown.getSharedPreferences("", 0).edit().clear().commit();
        shown.onBackPressed();
        assertFalse(shown.isFinishing());
        assertNotNull(shown.getSupportFragmentManager().findFragmentByTag(""));
        shown.player.release();
    }

    private static AdFrequencyState open() {
        AdFrequencyState state = new AdFrequencyState("switch", "cap", "date", "count");
        state.recordShown(false);
        return state;
    }

    private static void remoteValues(String... keysAndValues) {
        for (int i = 0; i < keysAndValues.length; i += 2) {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                    Collections.singletonMap(keysAndValues[i], (Object) keysAndValues[i + 1]));
        }
    }

    private static PlayerActivity startPlayer() throws Exception {
        android.app.Application app = AppSetup.setUp();
        File file = new File(app.getFilesDir(), "clip.mp4");
        Files.write(file.toPath(), new byte[]{0, 0, 0, 0});
        DownloadInfo info = new DownloadInfo();
        info.path = file.getAbsolutePath();
        info.url = "http://127.0.0.1:9/clip.mp4";
        // IntentFactory.newPlayerIntent puts the record and the placement under two hidden extra names, both
        // "" here, so the placement replaces the record: the screen is handed the record alone
        Intent intent = new Intent(app, PlayerPage.class).putExtra(PlayerActivity.downloadInfoExtra, info);
        return Robolectric.buildActivity(PlayerPage.class, intent).setup().get();
    }
}
