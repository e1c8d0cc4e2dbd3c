/*
 * Checks a cache that keeps requests in an in-memory queue in front of its stores. Queued requests
 * are handed out in batches, and a request that has been handed out is not offered again while it
 * is in flight. Delete then removes the batch for good. A request stored under kind 5 never enters
 * the memory queue. The SDK context and its database config are set before the cache is built.
 */
package tests.panglecomponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.component.cache.HybridCache;
import com.bytedance.sdk.component.ipc.provider.SdkContext;
import com.bytedance.sdk.component.ipc.provider.data.Request;
import com.bytedance.sdk.component.ipc.provider.data.record.JsonRecord;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PangleHybridCacheTest {

    @Test
    public void batchesAreHandedOutOnceUntilDeleted() throws Exception {
        // no event database is named, so the stores behind the in-memory queue are off
        SdkContext.getInstance().setContext(RuntimeEnvironment.getApplication());
        SdkContext.getInstance().setDbConfig(null);
        HybridCache cache = new HybridCache();
        // Each request gets distinct data so that the three are told apart in the batch checks.
        Request first = new JsonRecord("first", new JSONObject().put("n", 1));
        Request second = new JsonRecord("second", new JSONObject().put("n", 2));
        Request third = new JsonRecord("third", new JSONObject().put("n", 3));
        cache.store(first, 0);
        cache.store(second, 0);
        cache.store(third, 5); // kind 5 goes to the stores only

        assertTrue(cache.hasCache(0, false));
        // The limit of 10 is above the two queued requests, so both come back in one batch.
        List<Request> batch = cache.query(0, 10, null);
        assertEquals(2, batch.size());
        assertTrue(batch.containsAll(Arrays.asList(first, second)));

        // what is handed out is not handed out again while it is being sent
        assertFalse(cache.hasCache(0, false));
        assertTrue(cache.query(0, 10, null).isEmpty());

        // After the delete, hasCache is still false, so the handed-out batch is dropped rather
        // than returned to the queue.
        cache.delete(200, batch);
        assertFalse(cache.hasCache(0, false));
        // Storing third under kind 0 this time puts it in the memory queue, where it is the only
        // request.
        cache.store(third, 0);
        assertEquals(Arrays.asList(third), cache.query(0, 10, null));
    }
}
