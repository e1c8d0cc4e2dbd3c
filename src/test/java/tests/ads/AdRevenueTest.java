/*
 * Feeds three paid events through ListenerImpl for one TradPlus placement. Each payment becomes a
 * REVENUE event plus one increment for the usage observer installed on AdStats. Payments are added
 * to a running sum, and once the sum reaches 0.01 a REVENUE_TOTAL event reports it.
 */
package tests.ads;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adload.AdItem;
import adload.AdStats;
import adload.AdValue;
import ads.model.AdRequest;
import app.ads.config.UsageObserver;
import app.callback.Callback;
import com.download.center.goodtool.ad.callback.ListenerImpl;

/** Ad revenue: ListenerImpl turns paid events into revenue events and feeds the usage observer. */
@RunWith(RobolectricTestRunner.class)
public class AdRevenueTest {
    private final List<Double> usage = new ArrayList<>();

    @Before
    public void setUp() {
        AdsTestSupport.recordEvents();
        // The observer only records increments, so the test sees each payment's value as the usage
        // side receives it.
        AdStats.INSTANCE.observer = new UsageObserver() {
            @Override
            public void accumulateUsage(double increment) {
                usage.add(increment);
            }

            @Override
            public void notifyReminder(ReminderType type) {
            }
        };
    }

    // Each payment is one revenue event; payments add up until they reach 0.01, which is then
    // reported as a total and started again.
    @Test
    public void paidEventsBecomeRevenueAndAddUpToATotal() {
        ListenerImpl listener = new ListenerImpl((Callback) null);
        listener.setAdInfo(new AdRequest("home_banner", "paKi", "banner", "unit-1", "tp_banner", 0));

        // Each amount reaches the events as amount / 1,000,000: 4000 becomes 0.004, 7000 becomes
        // 0.007 and 2000 becomes 0.002.
        listener.onPaid(3, 4000, "USD", "tradplus", "unit-1");
        listener.onPaid(3, 7000, "USD", "tradplus", "unit-1");
        listener.onPaid(3, 2000, "USD", "tradplus", "unit-1");

        assertEquals(Arrays.asList("REVENUE", "REVENUE", "REVENUE_TOTAL", "REVENUE"), AdsTestSupport.events);
        // After the second payment the sum is 0.004 + 0.007 = 0.011, which is at least 0.01. So
        // REVENUE_TOTAL with 0.011 follows that payment's REVENUE event, and the third payment's
        // 0.002 starts a new sum that reports no total.
        assertEquals(0.007, ((AdValue) AdsTestSupport.eventValues.get(1)[3]).getValue(), 1e-9);
        assertEquals(0.011, ((AdItem) AdsTestSupport.eventValues.get(2)[3]).getValue(), 1e-9);
        // The placement key joins the request's network field and its unit id with an underscore.
        assertEquals("paKi_unit-1", listener.placementKey);
        assertEquals(Arrays.asList(0.004, 0.007, 0.002), usage);
    }
}
