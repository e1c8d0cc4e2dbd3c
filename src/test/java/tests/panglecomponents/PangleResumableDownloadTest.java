/*
 * Exercises a resumable file loader against a local server that counts its requests and always
 * answers 404 with no body. A loader with no URL and no cache files must fail. A loader whose
 * target file already exists is served from that file without any request. A loader whose file is
 * missing reaches the server and receives its 404 as an unsuccessful response.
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
import com.bytedance.sdk.component.net.request.ResumableFileLoader;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PangleResumableDownloadTest {
    /**
     * Records a success or a failure and releases the latch in either case, so the test can wait
     * for whichever outcome comes.
     */
    private static final class Result extends DownloadListener2 {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<HttpResponse> success = new AtomicReference<>();
        final AtomicReference<IOException> failure = new AtomicReference<>();

        @Override
        public void onSuccess(AbstractCacheLoader loader, HttpResponse response) {
            success.set(response);
            done.countDown();
        }

        @Override
        public void onFailure(AbstractCacheLoader loader, IOException e) {
            failure.set(e);
            done.countDown();
        }
    }

    @Test
    public void downloadsAreServedFromTheCacheOrReportedByTheServer() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            // A length of -1 tells the JDK server that no response body follows.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        RequestClient client = new RequestClient.Builder().build();
        File dir = Files.createTempDirectory("dl").toFile();
        try {
            ResumableFileLoader noFiles = client.newRequestBody();
            Result unset = new Result();
            noFiles.downloadAsync(unset);
            // The failure is checked without waiting on the latch, so it must be reported before
            // downloadAsync returns.
            assertNotNull(unset.failure.get());

            ResumableFileLoader cached = client.newRequestBody();
            cached.setUrl(base + "/video");
            cached.setCacheFiles(dir.getPath(), "done.mp4");
            // The file is written after setCacheFiles but before downloadAsync, so the loader
            // looks for the cached file when the download starts.
            Files.write(new File(dir, "done.mp4").toPath(), new byte[] {1, 2, 3});
            Result fromCache = new Result();
            cached.downloadAsync(fromCache);
            assertEquals(new File(dir, "done.mp4"), fromCache.success.get().getFile());
            // A request count of zero shows the cached file was handed back without contacting the
            // server.
            assertEquals(0, requests.get());

            ResumableFileLoader missing = client.newRequestBody();
            missing.setUrl(base + "/missing");
            missing.setCacheFiles(dir.getPath(), "missing.mp4");
            Result notFound = new Result();
            missing.downloadAsync(notFound);
            // This case goes to the server, so the test waits on the latch before reading the
            // result.
            assertTrue(notFound.done.await(10, TimeUnit.SECONDS));
            // The server's refusal is handed on as the response (the range header's name is a hidden string here).
            assertFalse(notFound.success.get().isSuccess());
            // The code is checked as a range because the test only relies on it being an error
            // status.
            assertTrue(notFound.success.get().getCode() >= 400);
        } finally {
            // The server is stopped in finally so that it is shut down even when an assertion
            // fails.
            server.stop(0);
        }
    }
}
