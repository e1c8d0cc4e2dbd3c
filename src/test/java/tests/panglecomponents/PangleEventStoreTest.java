/*
 * Checks that a buffered event store queues records, drops records by key, and hands the rest on
 * in their original order after a delay. The store is subclassed here with a fixed table name and
 * a persist hook that collects what it receives. Five records are enqueued and only three are
 * expected to be kept. One is then removed by key, and the main looper is idled past the delay
 * before the test waits on the latch that the hook releases.
 */
package tests.panglecomponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.component.cache.db.BufferedEventStore;
import com.bytedance.sdk.component.ipc.provider.data.Request;
import com.bytedance.sdk.component.ipc.provider.data.record.JsonRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PangleEventStoreTest {

    @Test
    public void storeKeepsEventsAndHandsThemOnAfterItsDelay() throws Exception {
        // persist is called from the store's delayed hand-off, so its input is collected in this
        // list and the latch signals that the call happened.
        final List<Request> persisted = new ArrayList<>();
        final CountDownLatch handedOn = new CountDownLatch(1);
        BufferedEventStore store = new BufferedEventStore(RuntimeEnvironment.getApplication()) {
            @Override
            public String tableName() {
                return "events";
            }

            @Override
            public void persist(List<Request> requests) {
                persisted.addAll(requests);
                handedOn.countDown();
            }
        };

        store.enqueue(new JsonRecord("a", new JSONObject()));
        store.enqueue(new JsonRecord("b", new JSONObject()));
        store.enqueue(new JsonRecord("c", new JSONObject()));
        // The pending count checked below shows that neither the record with an empty key nor the
        // one with null data joins the queue; only a, b and c do.
        store.enqueue(new JsonRecord("", new JSONObject()));
        store.enqueue(new JsonRecord("no-data", (JSONObject) null));
        assertEquals(3, store.pending.size());

        store.removePending(Arrays.asList("b"));
        assertEquals(2, store.pending.size());

        // Robolectric keeps the main looper paused, so idling it for four seconds of virtual time
        // is what lets the delayed hand-off run; without this step the latch would time out.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertTrue(handedOn.await(5, TimeUnit.SECONDS));
        // Getting a then c shows that removing b kept the order of the records that remain.
        assertEquals("a", persisted.get(0).getKey());
        assertEquals("c", persisted.get(1).getKey());
        assertTrue(store.pending.isEmpty());
    }
}
