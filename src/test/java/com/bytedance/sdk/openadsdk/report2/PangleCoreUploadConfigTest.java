package com.bytedance.sdk.openadsdk.report2;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.component.ipc.provider.SdkContext;
import com.bytedance.sdk.component.ipc.provider.dispatch.RequestDispatcher;
import com.bytedance.sdk.component.ipc.provider.dispatch.StoredTask;
import com.bytedance.sdk.component.ipc.provider.dispatch.TaskStore;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The ad SDK's own config (AdComponentConfig) drives the upload retry dispatcher: it hands out the connection and the
// network pool and counts each upload's outcome in AdStatsReporter. The URL placeholders it asks the dispatcher to
// fill are hidden strings (all ""), so the dispatcher garbles every URL and each upload fails before it is sent.
@RunWith(RobolectricTestRunner.class)
public class PangleCoreUploadConfigTest {
    private HttpServer server;

    /** The host's task table, in memory. */
    private static class MemoryStore implements TaskStore {
        final List<StoredTask> tasks = new CopyOnWriteArrayList<>();

        @Override public List<StoredTask> loadAll() { return tasks; }
        @Override public void updateTask(StoredTask task) { }
        @Override public void insertTask(StoredTask task) { tasks.add(task); }
        @Override public void deleteTask(StoredTask task) { tasks.remove(task); }
    }

    @After
    public void tearDown() {
        SdkContext.getInstance().setConfig(null);
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void countsAFailedUploadAndKeepsItsTaskForRetries() throws Exception {
        AtomicInteger hits = new AtomicInteger();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        StatsCounter uploads = AdStatsReporter.adStatsType2;
        int failures = uploads.failureCount.get();
        int tries = AdStatsReporter.ctrlStatsType2.eventCount.get();
        int noAnswer = uploads.codeCounts.getOrDefault(0, 0);
        SdkContext.getInstance().setContext(RuntimeEnvironment.getApplication());
        SdkContext.getInstance().setConfig(new AdComponentConfig());
        MemoryStore store = new MemoryStore();

        new RequestDispatcher(RuntimeEnvironment.getApplication(), store).dispatchAll("key",
                Collections.singletonList("http://127.0.0.1:" + server.getAddress().getPort() + "/track"), false, null);

        long end = System.currentTimeMillis() + 5000;
        // the failure is counted first, then its code
        while (uploads.codeCounts.getOrDefault(0, 0) == noAnswer && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(failures + 1, uploads.failureCount.get());
        assertEquals(noAnswer + 1, (int) uploads.codeCounts.get(0));
        assertEquals(tries + 1, AdStatsReporter.ctrlStatsType2.eventCount.get());
        assertEquals(0, hits.get());
        assertEquals(1, store.tasks.size());
        assertEquals(4, store.tasks.get(0).getRetryCount());
    }
}
