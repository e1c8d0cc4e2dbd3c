/*
 * Runs the SDK's HTTP client against a JDK HttpServer on a free loopback port. The server is
 * started before each test and stopped after it. It echoes the method, the path and the request
 * body back as the response body, adds an X-Test header, and answers 404 only for /missing. The
 * first test makes synchronous GET and POST requests and a request that gets a 404. The second
 * enqueues a request and waits for its listener, then stops the server so that a second enqueued
 * request fails.
 */
package tests.panglecomponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.component.net.HttpResponse;
import com.bytedance.sdk.component.net.RequestClient;
import com.bytedance.sdk.component.net.callback.DownloadListener2;
import com.bytedance.sdk.component.net.request.AbstractCacheLoader;
import com.bytedance.sdk.component.net.request.PostRequest;
import com.bytedance.sdk.component.net.request.UrlRequest;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PangleNetRequestTest {
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, and base is built from the port actually bound
        // once the server has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body;
            // The body is read in full even for a GET, where it is empty, so a GET echo ends in a
            // trailing space.
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
            String path = exchange.getRequestURI().getPath();
            // For example, a POST to /upload with {"a":1} is answered with the text POST /upload
            // {"a":1}.
            byte[] answer = (exchange.getRequestMethod() + " " + path + " " + new String(body, StandardCharsets.UTF_8))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("X-Test", "yes");
            // The echo's byte length is sent as the content length, so the client knows where the
            // body ends.
            exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void getAndPostRequestsReachTheServer() throws Exception {
        // The five-second timeouts bound how long a hung request can stall the test.
        RequestClient client = new RequestClient.Builder().setConnectTimeout(5, TimeUnit.SECONDS)
                .setReadTimeout(5, TimeUnit.SECONDS).build();

        UrlRequest get = client.newUrlRequest();
        get.setRawUrl(true);
        get.setUrl(base + "/page");
        HttpResponse got = get.execute();
        assertTrue(got.isSuccess());
        assertEquals(200, got.getCode());
        // The trailing space comes from the empty GET body appended after the path.
        assertEquals("GET /page ", got.getBody());
        // Checking the header's value rather than its name keeps the match independent of how the
        // name's case is stored.
        assertTrue(got.getHeaders().containsValue("yes"));

        PostRequest post = client.newClientRequest();
        post.setUrl(base + "/upload");
        post.setBody("{\"a\":1}");
        HttpResponse posted = post.execute();
        // getBodyBytes returns the raw body, which is decoded as UTF-8 here to compare it with the
        // echo.
        assertEquals("POST /upload {\"a\":1}", new String(posted.getBodyBytes(), StandardCharsets.UTF_8));

        UrlRequest missing = client.newUrlRequest();
        missing.setRawUrl(true);
        missing.setUrl(base + "/missing");
        HttpResponse notFound = missing.execute();
        assertFalse(notFound.isSuccess());
        // A 404 is still returned as a response with its code, not thrown.
        assertEquals(404, notFound.getCode());
    }

    @Test
    public void enqueuedRequestsAnswerTheirListener() throws Exception {
        RequestClient client = new RequestClient.Builder().build();
        CountDownLatch answered = new CountDownLatch(1);
        CountDownLatch failed = new CountDownLatch(1);
        AtomicReference<HttpResponse> response = new AtomicReference<>();
        AtomicReference<IOException> failure = new AtomicReference<>();

        UrlRequest get = client.newUrlRequest();
        get.setRawUrl(true);
        get.setUrl(base + "/async");
        get.enqueue(new DownloadListener2() {
            @Override
            public void onResponse(AbstractCacheLoader loader, HttpResponse r) {
                response.set(r);
                answered.countDown();
            }

            @Override
            public void onFailure(AbstractCacheLoader loader, IOException e) {
                // A failure also releases the latch but leaves response empty, so it shows up at
                // the next assertion rather than as a timeout.
                answered.countDown();
            }
        });
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        assertEquals("GET /async ", response.get().getBody());

        UrlRequest closed = client.newUrlRequest();
        closed.setRawUrl(true);
        // The server is stopped before the request is enqueued, so the connection to /gone cannot
        // be made and the listener's onFailure receives the IOException.
        server.stop(0);
        closed.setUrl(base + "/gone");
        closed.enqueue(new DownloadListener2() {
            @Override
            public void onFailure(AbstractCacheLoader loader, IOException e) {
                failure.set(e);
                failed.countDown();
            }
        });
        assertTrue(failed.await(10, TimeUnit.SECONDS));
        assertNotNull(failure.get());
    }
}
