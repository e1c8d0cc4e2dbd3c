/*
 * Exercises the SDK's thread pools and its handler-thread manager. The first test submits one task
 * through each of three entry points and waits for a latch of three to reach zero. The second test
 * obtains a handler thread bound to a listener and sends it a message. It checks that the listener
 * saw the message's what value, then releases the thread and expects the next obtain to hand back
 * the same instance.
 */
package tests.panglecomponents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.bytedance.sdk.component.executor.NamedRunnable;
import com.bytedance.sdk.component.executor.ThreadPools;
import com.bytedance.sdk.component.executor.thread.HandlerThreadManager;
import com.bytedance.sdk.component.utils.RewardCallback;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PangleExecutorsTest {

    @Test
    public void poolsRunNamedAndPlainTasks() throws Exception {
        // The count of 3 matches the three submissions; the await fails after five seconds if any
        // pool never runs its task.
        CountDownLatch done = new CountDownLatch(3);
        ThreadPools.execute(new NamedRunnable("one") {
            @Override
            public void run() {
                done.countDown();
            }
        });
        ThreadPools.executeFixed(new NamedRunnable("two", 1) {
            @Override
            public void run() {
                done.countDown();
            }
        });
        // A plain Runnable, given as a method reference, shows that the background pool accepts
        // tasks that are not NamedRunnable.
        ThreadPools.getBackgroundPool(2).execute(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void handlerThreadsDeliverMessagesAndAreReused() throws Exception {
        CountDownLatch got = new CountDownLatch(1);
        AtomicInteger what = new AtomicInteger();
        RewardCallback.Listener listener = (Message msg) -> {
            what.set(msg.what);
            got.countDown();
        };
        HandlerThreadManager manager = HandlerThreadManager.getInstance();
        RewardCallback thread = manager.obtainThread(listener, "worker");
        // The value 7 travels to the listener on the handler thread, and the AtomicInteger carries
        // it back to the test thread for the check.
        thread.sendEmptyMessage(7);
        assertTrue(got.await(5, TimeUnit.SECONDS));
        assertEquals(7, what.get());

        assertTrue(manager.releaseThread(thread));
        // The obtain call passes a different name and no listener, yet it returns the released
        // instance, so released handler threads are reused rather than recreated.
        assertSame(thread, manager.obtainThread("again"));
    }
}
