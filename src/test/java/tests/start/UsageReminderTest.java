package tests.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adload.AdStats;
import ads.model.AdRequest;
import app.ads.config.UsageObserver;
import app.callback.Callback;
import app.config2.DynamicConfigManager;
import app.config2.UsageReminder;
import app.reminder.ReminderHandler;
import app.tasks.ValueEntry;
import com.download.center.goodtool.ad.callback.ListenerImpl;
import config2.Settings2;
import kotlin.Unit;
import tests.AppSetup;

/**
 * The usage reminder: the Application hands ListenerImpl's ad events on to it through
 * AdStats, and its handler reports (as events) the day's revenue crossing a threshold and the count of a kind of ad shown.
 */
@RunWith(RobolectricTestRunner.class)
public class UsageReminderTest {
    private final List<Object[]> events = new ArrayList<>();
    private UsageReminder reminder;

    @Before
    public void setUp() {
        AppSetup.setUp();
        Settings2.DEFAULT.transform = (name, type, params, query, eventParams) -> {
            events.add(new Object[]{name, type, eventParams});
            return Unit.INSTANCE;
        };
        // the Application's two lines
        reminder = new UsageReminder(new ReminderHandler());
        AdStats.INSTANCE.observer = reminder;
        HashMap<String, Float> thresholds = new HashMap<>();
        thresholds.put("10", 0.005f);
        thresholds.put("20", 0.5f);
        DynamicConfigManager.cache.values = thresholds;
    }

    @After
    public void tearDown() {
        AdStats.INSTANCE.observer = null;
        DynamicConfigManager.cache.values = null;
    }

    // A paid ad reaches the reminder, which stops on the one hidden preference key: onPaid has just stored its
    // pending revenue there as a long, and the reminder reads the day's sum there as a float.
    @Test
    public void paidAdFeedsTheReminderWhichStopsAtTheHiddenKey() {
        ListenerImpl listener = new ListenerImpl((Callback) null);
        listener.setAdInfo(new AdRequest("home_banner", "paKi", "banner", "unit-1", "tp_banner", 0));
        ClassCastException stop = assertThrows(ClassCastException.class,
                () -> listener.onPaid(3, 7000, "USD", "tradplus", "unit-1"));
        assertEquals(true, Arrays.stream(stop.getStackTrace()).anyMatch(e ->
                e.getClassName().equals(UsageReminder.class.getName()) && e.getMethodName().equals("accumulateUsage")));
    }

    // Only the thresholds that the day's sum passes with this increment are reported, with their value.
    @Test
    public void revenueCrossingAThresholdIsReportedOnce() {
        reminder.accumulateUsage(0.007);
        assertEquals(1, events.size());
        assertEquals(0.005, ((ValueEntry) events.get(0)[2]).getValue(), 1e-6);
    }

    // Each kind of ad shown is counted and reported up to its tenth time; an unknown kind is not counted.
    @Test
    public void adKindsAreCountedUpToTen() {
        reminder.notifyReminder(UsageObserver.ReminderType.UNKNOWN);
        assertEquals(0, events.size());
        for (int i = 0; i < 12; i++) {
            reminder.notifyReminder(UsageObserver.ReminderType.LOGIN_PAGE);
        }
        assertEquals(10, events.size());
        assertEquals("1", events.get(0)[0]);
        assertEquals("10", events.get(9)[0]);
    }
}
