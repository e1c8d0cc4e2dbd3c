package com.bytedance.sdk.openadsdk.video.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.bykv.vk.openvk.component.video.api.model.VideoTask;
import com.bytedance.sdk.openadsdk.b.stats.VideoReportData;
import com.bytedance.sdk.openadsdk.component.playback.VideoPlayer;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// A playback session's video reports go through the ad event reporter and the event log's queue to the uploader
// stand-in (AppContext.getAdManager()), one upload each. A report for a player with no open session, or a completion
// with no position yet, sends nothing; the end report closes the session. The reports' field names are hidden, so the
// uploads are counted. The event log's retry waits (up to 30 s) run on the clock that idleFor advances: the test first
// lets what earlier tests left in the log go out.
@RunWith(RobolectricTestRunner.class)
public class PangleCoreVideoEventReporterTest {
    @Test
    public void sessionReportsReachTheUploaderUntilTheSessionEnds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.setContext(app);
        AdModel ad = new AdModel();
        ad.id = "ad-1";
        ad.logId = "42";
        VideoTask task = AdModel.createVideoTask(app.getCacheDir().getPath(), ad);
        VideoPlayer player = new VideoPlayer(app, new FrameLayout(app), ad);
        VideoPlayer other = new VideoPlayer(app, new FrameLayout(app), ad);
        List<JSONObject> uploaded = AppContext.getAdManager().uploaded;
        for (int i = 0; i < 35; i++) {
            idle();
        }
        int before = uploaded.size();

        VideoReportData.Builder played = new VideoReportData.Builder().setCurrentPosition(4000).setDuration(10000);
        played.startTime = 100;
        played.endTime = 4100;
        VideoEventReporter.prepareSession(ad, player, task);
        VideoEventReporter.reportPlayComplete(player, new VideoReportData.Builder());
        VideoEventReporter.reportPlayBuffer(other, played);
        VideoEventReporter.reportPlayComplete(player, played);
        VideoEventReporter.reportPlayEnd(player, played);
        VideoEventReporter.reportPlayBuffer(player, played);

        long end = System.currentTimeMillis() + 10_000;
        while (uploaded.size() < before + 3 && System.currentTimeMillis() < end) {
            idle();
        }
        for (int i = 0; i < 8; i++) {
            idle();
        }
        assertEquals(before + 3, uploaded.size());
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(50);
    }
}
