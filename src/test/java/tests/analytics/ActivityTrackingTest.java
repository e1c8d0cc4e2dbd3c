/*
 * Checks that ActivityTracker queues exactly one upload in the shared EventManager, and only once
 * the last started activity stops.
 */
package tests.analytics;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import analytics.ActivityTracker;
import analytics.AnalyticsManager;
import app.event.manager.EventManager;
import app.util2.AppHelper;

/** Activity tracking: the stored events are flushed when the app leaves the screen. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTrackingTest {
    private final EventManager manager = EventManager.instance;

    @Before
    public void setUp() {
        AnalyticsManager.application = RuntimeEnvironment.getApplication();
        AppHelper.application = RuntimeEnvironment.getApplication();
        // EventManager.instance is shared across tests, so its queue is emptied before and after
        // each one to make counts start at zero.
        manager.eventQueue.clear();
    }

    @After
    public void tearDown() {
        manager.eventQueue.clear();
    }

    @Test
    public void lastScreenStoppedQueuesAnUpload() {
        ActivityTracker tracker = new ActivityTracker();
        Activity first = Robolectric.buildActivity(Activity.class).get();
        Activity second = Robolectric.buildActivity(Activity.class).get();
        tracker.onActivityStarted(first);
        tracker.onActivityStarted(second);
        // One of the two activities is still started, so nothing is queued yet.
        tracker.onActivityStopped(second);
        assertEquals(0, manager.eventQueue.size());
        // The started count is now zero, which queues the single upload.
        tracker.onActivityStopped(first);
        assertEquals(1, manager.eventQueue.size());
    }
}
