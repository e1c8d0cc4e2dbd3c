/*
 * Checks CampaignDownloadTask against a local HTTP server. A served video must land byte for byte
 * in the cache file and be reported finished with the task's unit id. A missing file must be
 * requested twice and then reported failed. Each test builds a task for one path, starts it, and
 * polls the listener while it drives the main looper.
 */
package tests.anythink;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;


import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.foundation.runtime.SdkController;
import com.anythink.expressad.videocommon.cache.CampaignDownloadTask;
import com.anythink.expressad.videocommon.callback.DownloadListener2;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// A campaign's video downloaded into the cache by CampaignDownloadTask from a loopback server.
@RunWith(RobolectricTestRunner.class)
public class AnyThinkDownloadTest {
    private HttpServer server;
    /**
     * 100,000 bytes, large enough that a truncated or misordered copy shows up in the comparison.
     */
    private final byte[] video = new byte[100_000];
    /**
     * Counts requests for any path other than /video.mp4, which is how retries are counted.
     */
    private final AtomicInteger missingHits = new AtomicInteger();

    @Before
    public void start() throws IOException {
        // Fills the buffer with a repeating pattern (i * 31, cut to a byte), so a shifted or
        // partial copy does not compare equal.
        for (int i = 0; i < video.length; i++) {
            video[i] = (byte) (i * 31);
        }
        // Port 0 lets the system pick a free loopback port; the task reads the actual port from
        // server.getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only /video.mp4 is served, with 200 and the exact length. Any other path is counted
            // and answered 404 with length -1, meaning no body.
            if (exchange.getRequestURI().getPath().equals("/video.mp4")) {
                exchange.sendResponseHeaders(200, video.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(video);
                }
            } else {
                missingHits.incrementAndGet();
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // The SDK controller is initialised with the application before any task is built.
        SdkController.getInstance().init(null, app);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private static final class Listener implements DownloadListener2 {
        /**
         * volatile so that values set by the download's threads are seen by the test thread
         * polling in waitFor.
         */
        volatile String finished;
        volatile String failed;

        public void onFinish(String url) { finished = url; }
        public void onFail(String message, String url) { failed = url; }
    }

    /**
     * Each task gets its own single-thread executor and a campaign whose video URL points at the
     * local server.
     */
    private CampaignDownloadTask task(String path, Listener listener) {
        Campaign campaign = new Campaign();
        campaign.setId("c1");
        campaign.setVideoUrl("http://127.0.0.1:" + server.getAddress().getPort() + path);
        CampaignDownloadTask task = new CampaignDownloadTask(RuntimeEnvironment.getApplication(), campaign,
                Executors.newSingleThreadExecutor(), "tag");
        task.setPrimaryListener(listener);
        return task;
    }

    /**
     * Loops until either field is set or 15 seconds pass. Each round advances the main looper by
     * the given step and sleeps 10 ms of real time to let the executor progress.
     */
    private static void waitFor(Listener listener, Duration step) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (listener.finished == null && listener.failed == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            Thread.sleep(10);
        }
    }

    @Test
    public void downloadsTheVideoIntoTheCache() throws Exception {
        Listener listener = new Listener();
        CampaignDownloadTask task = task("/video.mp4", listener);
        task.start();
        waitFor(listener, Duration.ZERO);
        // The finish callback carries the task's unit id rather than the URL.
        assertEquals(task.getUnitId(), listener.finished);
        assertArrayEquals(video, Files.readAllBytes(new File(task.getCachePath()).toPath()));
        assertEquals(video.length, task.getTotalSize());
        // An empty string is what validateCacheFile returns for the good file.
        assertEquals("", task.validateCacheFile());
    }

    @Test
    public void aFailedDownloadIsRetriedOnceThenReported() throws Exception {
        Listener listener = new Listener();
        CampaignDownloadTask task = task("/gone.mp4", listener);
        task.start();
        // Advances the looper 500 ms per round, so main-looper work posted with a delay comes due
        // while the loop waits.
        waitFor(listener, Duration.ofMillis(500));
        assertNull(listener.finished);
        assertEquals(task.getUnitId(), listener.failed);
        // Two hits on the missing path means the failed download was tried once more before it was
        // reported.
        assertEquals(2, missingHits.get());
    }
}
