/*
 * Checks that a config fetch with nothing to fetch still clears the fetcher's in-flight flag,
 * which the test sets beforehand.
 */
package tests.panglecomponents;

import static org.junit.Assert.assertFalse;

import com.bytedance.sdk.component.config.ConfigFetcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PangleConfigFetcherTest {

    @Test
    public void fetchWithoutConfigAddressesEndsAndLetsTheNextOneStart() throws Exception {
        // a slot whose app info is not set gives no config addresses
        ConfigFetcher fetcher = new ConfigFetcher(RuntimeEnvironment.getApplication(), 3401);
        // The flag is raised before the call, in the state a running fetch would leave it.
        ConfigFetcher.getInFlight(fetcher).set(true);
        fetcher.startFetch(true);

        // Polls up to 50 times at 100 ms, about five seconds in total, since the fetch may finish
        // on another thread.
        for (int i = 0; i < 50 && ConfigFetcher.getInFlight(fetcher).get(); i++) {
            Thread.sleep(100);
        }
        assertFalse(ConfigFetcher.getInFlight(fetcher).get());
    }
}
