/*
 * Tests NativeVideoController under Robolectric by driving it directly rather than through real
 * playback: each test builds it over a FrameLayout container, an AdModel and a
 * PlayProgressTracker. It then calls play, onVideoClick and the playerListener's onProgress, and
 * reads the public fields player, playerView and videoCallback. The main looper is drained before
 * callbacks or the tracker are checked, so that posted work has run. The measured-ad test expects
 * the constructor itself to fail.
 */
package com.bytedance.sdk.openadsdk.core.video.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.component.video.api.model.VideoConfig;
import com.bykv.vk.openvk.component.video.api.model.VideoTask;
import com.bykv.vk.openvk.component.video.api.player.VideoPlayerApi;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.h.a_2;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.report.PlayProgressTracker;

import java.nio.charset.IllegalCharsetNameException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The native video controller on the stand-in player: a play starts the task, a click pauses and the next click
// resumes (a local video starts over, as no setting lets it resume where it stopped); the last half second of
// progress ends the play once. An ad with measurement on opens its viewability session in the constructor: the
// session's first call loads ProxyUtils, whose charset name is hidden, so it stops there.
@RunWith(RobolectricTestRunner.class)
public class PangleCoreNativeVideoControllerTest {
    /**
     * One application context serves as the parent of every container and as the controller's
     * context.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call returns a new task, so a refused second play comes from the controller's state and
     * not from reusing a task object. The same config is passed as both config arguments.
     */
    private static VideoTask localTask() {
        VideoConfig config = new VideoConfig();
        config.setUrl("file:///video.mp4");
        return new VideoTask(config.getUrl(), config, config, 1, 1);
    }

    @Test
    public void clicksPauseAndResumeThePlay() {
        FrameLayout container = new FrameLayout(app);
        NativeVideoController controller = new NativeVideoController(app, container, new AdModel(), new PlayProgressTracker());

        // A successful play attaches exactly one child, the player view, to the container. A
        // second play while the first is running returns false and adds nothing.
        assertTrue(controller.play(localTask()));
        assertTrue(controller.player.isPlaying());
        assertEquals(1, container.getChildCount());
        assertFalse(controller.play(localTask()));

        // The clicked view is null here, and only the container is passed. The first click must
        // pause the player and show the play button.
        controller.onVideoClick(null, container);
        assertTrue(controller.player.isPaused());
        assertTrue(controller.playerView.playButtonShown);

        // The second click reverses both the state and the button.
        controller.onVideoClick(null, container);
        assertTrue(controller.player.isPlaying());
        assertFalse(controller.playerView.playButtonShown);

        // release drops the player reference and detaches the view, leaving the container as it
        // was before play.
        controller.release();
        assertNull(controller.player);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void theLastHalfSecondEndsThePlayOnce() {
        PlayProgressTracker tracker = new PlayProgressTracker();
        NativeVideoController controller = new NativeVideoController(app, new FrameLayout(app), new AdModel(), tracker);
        List<Long> completed = new ArrayList<>();
        // Only the completion percent is recorded, so the test can check both how many times
        // completion fires and its value.
        controller.videoCallback = new VideoPlayerApi.VideoCallback() {
            @Override
            public void onProgressUpdate(long current, long total) {}

            @Override
            public void onPlayComplete(long played, int percent) {
                completed.add((long) percent);
            }

            @Override
            public void onPlayError(long played, int percent) {}

            @Override
            public void onBufferingTimeout() {}
        };
        controller.play(localTask());

        // With a total of 10000 ms, 5000 and 9000 leave 5000 and 1000 ms to go. Both are outside
        // the last 500 ms, so nothing completes, but the tracker has started.
        controller.playerListener.onProgress(controller.player, 5000, 10000);
        controller.playerListener.onProgress(controller.player, 9000, 10000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(completed.isEmpty());
        assertTrue(tracker.isStarted());

        // 9600 leaves 400 ms, which falls inside the last half second and completes at 100
        // percent. 9800 leaves 200 ms and must not complete a second time.
        controller.playerListener.onProgress(controller.player, 9600, 10000);
        controller.playerListener.onProgress(controller.player, 9800, 10000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, completed.size());
        assertEquals(100L, (long) completed.get(0));
    }

    @Test
    public void aMeasuredAdsSessionStopsAtTheHiddenCharset() {
        // The application context is set before the constructor runs, because that constructor
        // opens the session for an ad that has omEnabled and an adBundle.
        AppContext.setContext(app);
        AdModel measured = new AdModel();
        measured.omEnabled = true;
        measured.adBundle = new a_2();

        // The first load of ProxyUtils in a JVM throws ExceptionInInitializerError caused by
        // IllegalCharsetNameException. Any later load throws NoClassDefFoundError naming the
        // class. Both cases are accepted because test order decides which one this test sees.
        LinkageError stop = assertThrows(LinkageError.class,
                () -> new NativeVideoController(app, new FrameLayout(app), measured, new PlayProgressTracker()));
        assertTrue(stop instanceof ExceptionInInitializerError
                ? stop.getCause() instanceof IllegalCharsetNameException : stop.getMessage().contains("ProxyUtils"));
    }
}
