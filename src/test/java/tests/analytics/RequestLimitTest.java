package tests.analytics;

import static tests.RemoteConfigValues.remoteValue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import analytics.AnalyticsManager;
import app.request.store.Request;
import app.util2.AppHelper;
import requestlimit.config.RequestLimitConfig;

/** The request limiter counts the requests of its time window and blocks when they reach the maximum. */
@RunWith(RobolectricTestRunner.class)
public class RequestLimitTest {
    @Before
    public void setUp() {
        AnalyticsManager.application = RuntimeEnvironment.getApplication();
        AppHelper.application = RuntimeEnvironment.getApplication();
    }

    @Test
    public void requestsInTheWindowReachTheLimitAndBlock() throws Throwable {
        // The window, the maximum and the block time are read from remote config under hidden (equal) keys.
        remoteValue("", "3");
        RequestLimitConfig config = new RequestLimitConfig();
        config.loadConfig(false);
        assertEquals(3L, config.maxRequests);
        Request old = new Request();
        old.timestamp = System.currentTimeMillis() - 10 * 60_000L;
        config.requests.add(old);

        config.checkRequestLimit();
        config.checkRequestLimit();
        assertThrows(Exception.class, config::checkRequestLimit);
        assertEquals(1, config.requests.size());
        // Blocked for the block time, whatever is counted.
        assertThrows(Exception.class, config::checkRequestLimit);
        assertEquals(1, config.requests.size());
    }
}
