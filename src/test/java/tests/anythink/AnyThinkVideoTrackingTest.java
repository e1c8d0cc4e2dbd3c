/*
 * Serves a loopback endpoint that records each request's path and query and answers 204 with no
 * body. A campaign's impression url points at it. The test then asks a VideoUnitController for the
 * display report twice and checks that exactly one request arrives, carrying the session id.
 */
package tests.anythink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.anythink.core.api.ATSDK;
import com.anythink.expressad.foundation.model.Campaign;
import com.anythink.expressad.video.module.listener.VideoListener;
import com.anythink.expressad.video.module.unit.NoOpVideoListener;
import com.anythink.expressad.video.module.unit.VideoUnitController;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The rewarded video's unit controller fires the campaign's impression url once, at a loopback server.
@RunWith(RobolectricTestRunner.class)
public class AnyThinkVideoTrackingTest {
    private HttpServer server;
    /**
     * Appended on the server's threads and read by the test thread, hence the copy-on-write list.
     */
    private final List<String> hits = new CopyOnWriteArrayList<>();
    /**
     * Released by the first request, so the test waits only as long as that takes.
     */
    private final CountDownLatch firstHit = new CountDownLatch(1);

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.add(exchange.getRequestURI().toString());
            // A length of -1 sends no body; close then ends the exchange.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
            // Counted down after recording, so once await returns the hit is already in the list.
            firstHit.countDown();
        });
        server.start();
        ATSDK.init(RuntimeEnvironment.getApplication(), "app", "key");
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void impressionIsReportedOncePerShow() throws Exception {
        Campaign campaign = new Campaign();
        campaign.setId("c1");
        campaign.setSessionId("s7");
        // The url ends at "session=", so the controller appends the value; the expected path shows
        // the session id "s7" followed by "3".
        campaign.setImpressionUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/imp?session=");
        VideoListener listener = new NoOpVideoListener();
        VideoUnitController controller = new VideoUnitController(campaign, null, null, "r1", "unit1", listener, 3, true);

        controller.sendDisplayReport();
        // The second call for the same show must not send another request.
        controller.sendDisplayReport();

        assertTrue(firstHit.await(5, TimeUnit.SECONDS));
        // The pause after the first hit leaves time for a second request to arrive, so a duplicate
        // would fail the size check.
        Thread.sleep(300);
        assertEquals(1, hits.size());
        assertEquals("/imp?session=s73", hits.get(0));
    }
}
