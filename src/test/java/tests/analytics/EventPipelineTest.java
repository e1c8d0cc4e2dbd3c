/*
 * Checks three parts of the event pipeline: EventManager's block list read from remote config,
 * EventTimerLoop running its block and queuing an upload, and QueueConsumer draining the upload
 * queue.
 */
package tests.analytics;

import static tests.RemoteConfigValues.remoteValue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import analytics.AnalyticsManager;
import app.event.manager.EventManager;
import app.event.manager.QueueConsumer;
import app.event2.EventTimerLoop;
import app.util2.AppHelper;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/** The event pipeline: block list, timer events and the upload queue. */
@RunWith(RobolectricTestRunner.class)
public class EventPipelineTest {
    @Before
    public void setUp() {
        AnalyticsManager.application = RuntimeEnvironment.getApplication();
        AppHelper.application = RuntimeEnvironment.getApplication();
    }

    @Test
    public void blockListComesFromRemoteConfigAndBadJsonKeepsTheLastOne() throws Exception {
        EventManager manager = new EventManager();
        // Stores a two-name JSON array under the manager's own config key.
        remoteValue(manager.configKey, "[\"video_play\",\"ad_show\"]");
        manager.loadBlockedEvents();
        assertEquals(2, manager.blockedEvents.size());
        assertTrue(manager.blockedEvents.contains("ad_show"));

        // Invalid JSON must leave the earlier two-name list in place.
        remoteValue(manager.configKey, "not json");
        manager.loadBlockedEvents();
        assertEquals(2, manager.blockedEvents.size());
    }

    @Test
    public void timerLoopRunsItsBlockAndQueuesAnUpload() {
        // Uses the shared instance, which is the queue the timer loop adds to; the starting size
        // is taken as a baseline because other tests may have queued into it.
        EventManager manager = EventManager.instance;
        int queued = manager.eventQueue.size();
        AtomicInteger runs = new AtomicInteger();
        // With the unconfined dispatcher the coroutine runs on this thread up to its first
        // suspension, so the block has already run once when launch returns. The one-hour interval
        // keeps it waiting, and cancel stops it before a second run.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined());
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new EventTimerLoop(() -> {
                    runs.incrementAndGet();
                    return Unit.INSTANCE;
                }, 3_600_000L, null));
        CoroutineScopeKt.cancel(scope, null);
        assertEquals(1, runs.get());
        assertEquals(queued + 1, manager.eventQueue.size());
        manager.eventQueue.clear();
    }

    @Test
    public void queueConsumerTakesTheQueuedUploads() throws InterruptedException {
        // A fresh manager with its own scope; enqueueTask puts one upload in its queue.
        EventManager manager = new EventManager();
        manager.enqueueTask();
        BuildersKt.launch(manager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new QueueConsumer(manager, null));
        // Waits at most 100 rounds of 50 ms, about five seconds, ending early once the consumer
        // has emptied the queue.
        for (int i = 0; i < 100 && !manager.eventQueue.isEmpty(); i++) {
            Thread.sleep(50);
        }
        assertTrue(manager.eventQueue.isEmpty());
        // Cancels the manager's scope so the consumer does not keep running after the test.
        CoroutineScopeKt.cancel(manager.scope, null);
    }
}
