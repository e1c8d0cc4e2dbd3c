package tests.downloads;

import tests.AppSetup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.dao.DownloadInfo;
import app.launch2.PlayerActivity;

import com.download.center.goodtool.ui.square.PlayerPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    @Test
    public void thePlayerPlaysTheDownloadedFile() throws Exception {
        android.app.Application app = AppSetup.setUp();
        File file = new File(app.getFilesDir(), "clip.mp4");
        Files.write(file.toPath(), new byte[]{0, 0, 0, 0});
        DownloadInfo info = new DownloadInfo();
        info.path = file.getAbsolutePath();
        info.url = "http://127.0.0.1:9/clip.mp4";
        // IntentFactory.newPlayerIntent puts the record and the placement under two hidden extra names, both
        // "" here, so the placement replaces the record: the screen is handed the record alone
        Intent intent = new Intent(app, PlayerPage.class).putExtra(PlayerActivity.downloadInfoExtra, info);

        PlayerActivity activity = Robolectric.buildActivity(PlayerPage.class, intent).setup().get();

        assertEquals(file.getAbsolutePath(), activity.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(activity.player.getPlayWhenReady());
        activity.player.release();
    }
}
