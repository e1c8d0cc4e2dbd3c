/*
 * Plays an ad video through VideoController on Robolectric's shadowed MediaPlayer. The shadow
 * needs media info registered for the exact data-source URL before the controller prepares it;
 * here that is a 1000 ms duration and no preparation delay. Preparation completes only after the
 * main looper is idled, and playback begins only when startIfReady is called afterwards.
 */
package com.bytedance.sdk.openadsdk.component.playback;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.core.model.AdModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

// The ad video controller on the stand-in player (Android's MediaPlayer, Robolectric's shadow of it).
@RunWith(RobolectricTestRunner.class)
public class PangleCoreVideoControllerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aPreparedVideoStartsWhenReady() {
        String url = "https://ad.example/video.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        AdModel ad = new AdModel();
        ad.video = new AdModel.VideoInfo();
        ad.video.url = url;
        VideoController controller = new VideoController(app);
        // Binds the controller to a container view and to the ad whose video URL matches the
        // registered data source; without that match the shadow player has no media to prepare.
        controller.bind(new FrameLayout(app), ad);

        assertTrue(controller.prepareVideo());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.isPrepared());
        // Being prepared does not start playback by itself.
        assertFalse(controller.isPlaying());

        controller.startIfReady();
        assertTrue(controller.isPlaying());
    }
}
