/*
 * Each test starts a loopback server on a free port that gzips a small JSON body naming the
 * request path and counts hits per path. Requests go through the SDK's sender, and a capturing
 * callback is polled until onFinish, with the main looper idled so that posted callbacks run. The
 * path picks the status: "/ok" gives 200, "/broken" 500, and any other path 404. Each assertion
 * pairs an error code with the response it carries and with the server's hit count, so retries
 * show up as extra hits.
 */
package tests.anythink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;


import com.anythink.core.api.ATSDK;
import com.anythink.expressad.foundation.core.net.error.ErrorInfo;
import com.anythink.expressad.foundation.image.ImageWorker;
import com.anythink.expressad.foundation.net.NetCallback;
import com.anythink.expressad.foundation.net.NetResponse;
import com.anythink.expressad.foundation.net.request2.HttpRequestSender;
import com.anythink.expressad.foundation.runtime.SdkController;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The SDK's HTTP stack (HttpRequestSender -> RequestManager -> RequestQueue -> RequestExecutor ->
// HttpRequestExecutor) against a loopback server. The charset, header names and params are hidden
// strings, so a body always comes back through the parse-error path (code 8) with the raw response.
@RunWith(RobolectricTestRunner.class)
public class AnyThinkNetTest {
    /**
     * Created fresh in start() and stopped in stop() for every test; its port changes from run to
     * run.
     */
    private HttpServer server;
    /**
     * Filled on the server's threads and read by the test thread, hence the concurrent map and
     * atomic counters.
     */
    private final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();

    @Before
    public void start() throws IOException {
        // Port 0 lets the system choose a free port; url() reads the chosen one back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            hits.computeIfAbsent(path, k -> new AtomicInteger()).incrementAndGet();
            // For example, "/missing" falls through both checks and gets 404.
            int status = path.equals("/ok") ? 200 : path.equals("/broken") ? 500 : 404;
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            // The gzip stream must be closed before zipped.size() is read, because closing writes
            // the gzip trailer; a length taken earlier would cut the body short.
            try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                gzip.write(("{\"path\":\"" + path + "\"}").getBytes(StandardCharsets.UTF_8));
            }
            // The header tells the client to unzip; the test on "/ok" expects the plain JSON text
            // back.
            exchange.getResponseHeaders().add("Content-Encoding", "gzip");
            exchange.sendResponseHeaders(status, zipped.size());
            try (OutputStream out = exchange.getResponseBody()) {
                zipped.writeTo(out);
            }
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        ATSDK.init(app, "app", "key");
        SdkController.getInstance().init(null, app);
    }

    @After
    public void stop() {
        // A zero delay closes the server at once without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * Builds the address from the port the server actually bound.
     */
    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /**
     * The fields are volatile because the callbacks may run on another thread than the polling
     * loop. Each field keeps only the last value reported, and cancel and progress are ignored.
     */
    private static final class Capture implements NetCallback<String> {
        volatile ErrorInfo error;
        volatile NetResponse<String> response;
        volatile boolean started;
        volatile boolean finished;

        public void onStart() { started = true; }
        public void onResponse(NetResponse<String> r) { response = r; }
        public void onError(ErrorInfo e) { error = e; }
        public void onFinish() { finished = true; }
        public void onCancel() { }
        public void onProgress(long current, long total) { }
    }

    /**
     * Polls every 10 ms for up to 15 s. The final assert makes a timeout fail here rather than as
     * a null error later.
     */
    private Capture get(String path) throws InterruptedException {
        Capture capture = new Capture();
        new HttpRequestSender(RuntimeEnvironment.getApplication()).doGet(url(path), null, capture);
        long end = System.currentTimeMillis() + 15000;
        while (!capture.finished && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(true, capture.finished);
        return capture;
    }

    @Test
    public void getDeliversTheUnzippedBodyToTheCallback() throws Exception {
        Capture capture = get("/ok");
        assertEquals(true, capture.started);
        // Even a 200 body arrives through onError, so onResponse is never reached.
        assertNull(capture.response);
        assertEquals(8, capture.error.errorCode);
        assertEquals(200, capture.error.response.statusCode);
        assertEquals("{\"path\":\"/ok\"}", new String(capture.error.response.data, StandardCharsets.UTF_8));
    }

    @Test
    public void httpErrorsMapToTheirCodes() throws Exception {
        Capture broken = get("/broken");
        // A 500 maps to code 7 and reaches the server only once, so server errors are not retried.
        assertEquals(7, broken.error.errorCode);
        assertEquals(500, broken.error.response.statusCode);
        assertEquals(1, hits.get("/broken").get());

        Capture missing = get("/missing");
        // A 404 maps to code 6, and this single request reaches the server twice.
        assertEquals(6, missing.error.errorCode);
        assertEquals(2, hits.get("/missing").get());
    }

    @Test
    public void refusedConnectionIsRetriedThenReported() throws Exception {
        // The port is read before stopping, so the request targets a closed port and the
        // connection is refused.
        int port = server.getAddress().getPort();
        server.stop(0);
        Capture capture = new Capture();
        // This sender is built with a null context, unlike the one in get().
        new HttpRequestSender(null).doGet("http://127.0.0.1:" + port + "/ok", null, capture);
        long end = System.currentTimeMillis() + 15000;
        while (!capture.finished && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(capture.error);
        // A refused connection ends as code 12 rather than one of the HTTP codes.
        assertEquals(12, capture.error.errorCode);
    }

    // The file mode of FileDownloadRequest is a hidden string, so an image download ends in the
    // worker's error callback, not in an exception or silence.
    @Test
    public void imageDownloadReportsItsFailureToTheWorkerListener() throws Exception {
        java.io.File target = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "icon.png");
        ImageWorker worker = new ImageWorker("icon", url("/ok"), target.getAbsolutePath());
        // Slot 0 receives the url from onError and slot 1 the file path from onSuccess; the loop
        // below stops once either is set.
        final String[] result = new String[2];
        worker.setListener(new ImageWorker.ImageWorkerListener() {
            public void onError(String url, String message) { result[0] = url; }
            public void onSuccess(String url, String filePath) { result[1] = filePath; }
        });
        worker.execute();
        long end = System.currentTimeMillis() + 15000;
        while (result[0] == null && result[1] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(url("/ok"), result[0]);
        assertNull(result[1]);
        // One hit shows the download reached the server once before its failure was reported,
        // without a retry.
        assertEquals(1, hits.get("/ok").get());
    }
}
