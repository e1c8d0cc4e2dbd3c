/*
 * Runs the SDK event pipeline end to end in its own Robolectric sandbox. ComponentManager is
 * initialised with a lite host config and an uploader that records request keys and answers
 * success. Events are queued as low-priority JSON records, and the test advances the shadow clock
 * in 100 ms steps while sleeping in real time until the uploader sees them, then checks how they
 * were batched. After each test, tearDown removes the config and uploader from the shared
 * SdkContext.
 */
package tests.panglecomponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.component.dispatch.thread.BatchResponse;
import com.bytedance.sdk.component.dispatch.thread.RequestDispatchThread;
import com.bytedance.sdk.component.dispatch.thread.ResponseItem;
import com.bytedance.sdk.component.ipc.provider.ComponentManager;
import com.bytedance.sdk.component.ipc.provider.RequestParams;
import com.bytedance.sdk.component.ipc.provider.SdkContext;
import com.bytedance.sdk.component.ipc.provider.batch.BatchProcessor;
import com.bytedance.sdk.component.ipc.provider.data.Request;
import com.bytedance.sdk.component.ipc.provider.data.record.JsonRecord;
import com.bytedance.sdk.component.stats.StatsCollector;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

// Its own sandbox: the pipeline is set up once per process, and other SDK tests leave it set up for their hosts.
@Config(instrumentedPackages = "com.bytedance.sdk.component.ipc")
@RunWith(RobolectricTestRunner.class)
public class PangleEventPipelineTest {

    /** The host's config: one process, lite logging, tasks on the calling thread. */
    private static class LiteHostConfig extends HostConfig {
        /**
         * Returns 1, the mode this config's comment calls lite; everything else comes from
         * HostConfig.
         */
        @Override public int getMode() { return 1; }
    }

    @After
    public void tearDown() {
        // The SdkContext instance is shared, so the config and the uploader are both cleared after
        // each test.
        SdkContext.getInstance().setConfig(null);
        SdkContext.getInstance().setUploader(null);
    }

    /**
     * Builds a JsonRecord keyed by the id that also carries it, with status 0 and priority 2.
     */
    private static Request event(String id) throws Exception {
        JsonRecord record = new JsonRecord(id, new JSONObject().put("id", id));
        record.setStatus((byte) 0);
        record.setPriority((byte) 2); // not urgent: gathered into a batch
        return record;
    }

    @Test
    public void queuedEventsReachTheUploaderInOneBatch() throws Exception {
        final List<List<String>> batches = Collections.synchronizedList(new ArrayList<>());
        final CountDownLatch uploaded = new CountDownLatch(1);
        // Records one list of keys per call, reports every request as delivered with a 200
        // response, then releases the latch, so the latch marks the first upload.
        BatchProcessor uploader = (requests, callback) -> {
            List<String> ids = new ArrayList<>();
            for (Request request : requests) {
                ids.add(request.getKey());
            }
            batches.add(ids);
            List<ResponseItem> results = new ArrayList<>();
            results.add(new ResponseItem(new BatchResponse(true, 200, "ok", false, ""), requests));
            callback.onComplete(results);
            uploaded.countDown();
        };
        // The uploader is passed in through setBidLoader.
        ComponentManager.init(new RequestParams.Builder()
                .setConfig(new LiteHostConfig())
                .setBidLoader(uploader)
                .build(), RuntimeEnvironment.getApplication());
        assertTrue(!ComponentManager.isNotReady());

        ComponentManager.enqueue(event("first"));
        ComponentManager.enqueue(event("second"));

        // the batch waits for more events for a while (the thread's looper runs on the test clock)
        for (int i = 0; i < 200 && uploaded.getCount() > 0; i++) {
            // Each step sleeps 100 ms so the dispatch thread can run, and advances the shadow
            // clock 100 ms so its delayed batch can come due; there are at most 200 steps, about
            // 20 seconds.
            Thread.sleep(100);
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        }
        assertTrue(uploaded.await(1, TimeUnit.SECONDS));
        // The extra wait gives a second upload time to appear before the batch count is checked.
        Thread.sleep(500);
        assertEquals(1, batches.size());
        // The keys are sorted because their order within the batch is not under test.
        Collections.sort(batches.get(0));
        assertEquals(List.of("first", "second"), batches.get(0));
    }

    @Test
    public void eventsOfTwoGroupsAreEachUploadedOnce() throws Exception {
        final List<String> sent = Collections.synchronizedList(new ArrayList<>());
        BatchProcessor uploader = (requests, callback) -> {
            for (Request request : requests) {
                sent.add(request.getKey());
            }
            List<ResponseItem> results = new ArrayList<>();
            results.add(new ResponseItem(new BatchResponse(true, 200, "ok", false, ""), requests));
            callback.onComplete(results);
        };
        ComponentManager.init(new RequestParams.Builder()
                .setConfig(new LiteHostConfig())
                .setBidLoader(uploader)
                .build(), RuntimeEnvironment.getApplication());
        for (int group = 1; group <= 2; group++) {
            final int id = group;
            // Overriding getGroupId puts each record in its own group, 1 or 2.
            JsonRecord record = new JsonRecord("group" + id, new JSONObject()) {
                @Override public int getGroupId() { return id; }
            };
            record.setStatus((byte) 0);
            record.setPriority((byte) 2);
            ComponentManager.enqueue(record);
        }

        for (int i = 0; i < 200 && sent.size() < 2; i++) {
            Thread.sleep(100);
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        }
        // The wait lets any repeated upload add a duplicate key, which the equality check would
        // then catch.
        Thread.sleep(500);
        Collections.sort(sent);
        assertEquals(List.of("group1", "group2"), sent);
        // After both groups are sent, every dispatch thread must report no pending requests.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof RequestDispatchThread) {
                assertEquals(0, RequestDispatchThread.getPendingCount((RequestDispatchThread) thread).get());
            }
        }
    }

    @Test
    public void resetClearsTheModeSwitchCount() {
        StatsCollector stats = new StatsCollector();
        // The connection count goes from 0 to 1 here; the mode switch count is also raised once.
        stats.getModeSwitchCount().incrementAndGet();
        stats.getConnectionCount().incrementAndGet();
        // resetAll brings the mode switch count back to 0 and leaves the connection count at 1.
        stats.resetAll();
        assertEquals(0L, stats.getModeSwitchCount().get());
        assertEquals(1L, stats.getConnectionCount().get());
    }
}
