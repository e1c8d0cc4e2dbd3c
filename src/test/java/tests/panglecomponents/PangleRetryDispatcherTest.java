/*
 * Tests a dispatcher that sends URLs, reports each upload to the host config, and keeps failed
 * ones in a task store for later retries. A local server answers 200 on /ok and 500 on every other
 * path. A config subclass records the reports, and an in-memory store holds the tasks. After one
 * dispatch only /fail is kept, with a retry count of 4, and four scheduled loads resend it until
 * it is removed. The second test checks that tasks of equal priority compare as equal in both
 * directions.
 */
package tests.panglecomponents;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.component.ipc.provider.SdkContext;
import com.bytedance.sdk.component.ipc.provider.dispatch.RequestDispatcher;
import com.bytedance.sdk.component.ipc.provider.dispatch.StoredTask;
import com.bytedance.sdk.component.ipc.provider.dispatch.TaskStore;
import com.bytedance.sdk.component.ipc.provider.net.PriorityTask;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PangleRetryDispatcherTest {
    private HttpServer server;

    /** The host's config: sends on the calling thread and keeps what it is told of each upload. */
    private static class ReportingHostConfig extends HostConfig {
        final List<String> reports = Collections.synchronizedList(new ArrayList<>());

        // the URL placeholders are hidden strings here, so URLs are sent as given
        @Override public int getUrlMode() { return 1; }

        @Override
        public void reportLog(boolean success, int code, String message, String requestId, long duration) {
            // Only the part from the last '/' is kept, so a report for the /ok URL reads true 200
            // /ok whatever port the server got.
            reports.add(success + " " + code + " " + requestId.substring(requestId.lastIndexOf('/')));
        }
    }

    /** The host's task table, in memory. */
    private static class MemoryStore implements TaskStore {
        final List<StoredTask> tasks = new ArrayList<>();

        /**
         * A copy is returned so that the dispatcher can delete tasks while it walks the list it
         * loaded.
         */
        @Override public List<StoredTask> loadAll() { return new ArrayList<>(tasks); }
        @Override public void updateTask(StoredTask task) { }
        @Override public void insertTask(StoredTask task) { tasks.add(task); }
        @Override public void deleteTask(StoredTask task) { tasks.remove(task); }
    }

    @After
    public void tearDown() {
        // The config is reset so that later tests do not see this one, and the server is stopped
        // if the test started it.
        SdkContext.getInstance().setConfig(null);
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void sentUrlsAreDroppedAndFailedOnesKeptForRetries() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/ok") ? 200 : 500, -1);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        ReportingHostConfig config = new ReportingHostConfig();
        SdkContext.getInstance().setContext(RuntimeEnvironment.getApplication());
        SdkContext.getInstance().setConfig(config);
        MemoryStore store = new MemoryStore();
        RequestDispatcher dispatcher = new RequestDispatcher(RuntimeEnvironment.getApplication(), store);

        dispatcher.dispatchAll("key", Arrays.asList(base + "/ok", base + "/fail"), false, null);

        // The reports come in the same order as the URLs were given, because the sends run on the
        // calling thread.
        assertEquals(Arrays.asList("true 200 /ok", "false 500 /fail"), config.reports);
        assertEquals(1, store.tasks.size());
        assertEquals(base + "/fail", store.tasks.get(0).getUrl());
        // The one failed URL is stored as a task with 4 retries left.
        assertEquals(4, store.tasks.get(0).getRetryCount());

        // a later load sends the kept task again, until its retries run out
        for (int i = 0; i < 4; i++) {
            dispatcher.scheduleLoad("key");
        }
        // Two reports from the first dispatch plus one for each of the four loads make 6; after
        // the fourth resend the task is gone.
        assertEquals(0, store.tasks.size());
        assertEquals(6, config.reports.size());
    }

    @Test
    public void tasksOfEqualPriorityCompareAsEqual() {
        PriorityTask load = new PriorityTask("load") { @Override public void run() { } };
        PriorityTask send = new PriorityTask("send") { @Override public void run() { } };
        // The check runs in both directions, so neither task is ranked above the other.
        assertEquals(0, load.compareTo(send));
        assertEquals(0, send.compareTo(load));
    }
}
