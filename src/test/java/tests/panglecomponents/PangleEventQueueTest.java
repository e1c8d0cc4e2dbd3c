/*
 * Tests two event queues, each built on a RetryPolicy and a concurrent linked queue.
 * BatchEventQueue drains batches between a minimum and a maximum size and takes back batches whose
 * upload failed. RealtimeEventQueue holds a single event until the SDK config reports mode 2.
 * clearConfig removes the config that the second test puts into the shared SdkContext.
 */
package tests.panglecomponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bytedance.sdk.component.cache.queue.BatchEventQueue;
import com.bytedance.sdk.component.cache.queue.RealtimeEventQueue;
import com.bytedance.sdk.component.ipc.provider.ComponentConfig;
import com.bytedance.sdk.component.ipc.provider.SdkContext;
import com.bytedance.sdk.component.ipc.provider.data.Request;
import com.bytedance.sdk.component.ipc.provider.data.policy.RetryPolicy;
import com.bytedance.sdk.component.ipc.provider.data.record.JsonRecord;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PangleEventQueueTest {
    private static Request event(String key) {
        return new JsonRecord(key, new JSONObject());
    }

    @After
    public void clearConfig() {
        SdkContext.getInstance().setConfig(null);
    }

    @Test
    public void queueHandsOnBatchesBetweenItsMinimumAndMaximum() {
        // With RetryPolicy(2, 3, ...) as used here, a batch needs at least 2 events and takes at
        // most 3.
        BatchEventQueue queue = new BatchEventQueue(new RetryPolicy(2, 3, 1000L), new ConcurrentLinkedQueue<>());
        queue.enqueue(event("a"));
        // One queued event is below the minimum of 2, so no batch is returned.
        assertNull(queue.drainBatch(0, 0));

        for (String key : new String[] {"b", "c", "d", "e"}) {
            queue.enqueue(event(key));
        }
        // Five events are queued: the first batch takes the maximum of 3 in order from a, and the
        // 2 left still meet the minimum.
        List<Request> first = queue.drainBatch(0, 0);
        assertEquals(3, first.size());
        assertEquals("a", first.get(0).getKey());
        List<Request> second = queue.drainBatch(0, 0);
        assertEquals(2, second.size());
        // The queue is empty, so the result is null.
        assertNull(queue.drainBatch(0, 0));

        // A failed upload puts the batch back; a delivered or refused one drops it.
        queue.requeue(500, second);
        // Code 500 put both events back, so they drain again.
        assertEquals(2, queue.drainBatch(0, 0).size());
        // Code 200 drops the batch, so the queue stays empty.
        queue.requeue(200, first);
        assertNull(queue.drainBatch(0, 0));
    }

    @Test
    public void silentModeFlushesSingleUrgentEvents() {
        // A proxy config whose getMode answers 2, whose boolean methods answer false, and whose
        // other methods answer null.
        ComponentConfig silent = (ComponentConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ComponentConfig.class},
                (proxy, method, args) -> method.getName().equals("getMode") ? 2
                        : method.getReturnType() == boolean.class ? false : null);
        RealtimeEventQueue queue = new RealtimeEventQueue(new RetryPolicy(5, 10, 1000L), new ConcurrentLinkedQueue<>());
        queue.enqueue(event("urgent"));
        // With no config set, the single event is not drained.
        assertNull(queue.drainBatch(0, 0));

        SdkContext.getInstance().setConfig(silent);
        // Once the mode 2 config is set, a drain with first argument 1 returns the single event.
        assertEquals(1, queue.drainBatch(1, 0).size());
    }
}
