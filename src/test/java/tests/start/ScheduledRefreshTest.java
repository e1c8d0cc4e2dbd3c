package tests.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.graphics.Bitmap;

import ads.interstitial.CounterPair;
import ads.interstitial.CountingBitmapListener;
import ads.interstitial.IndexMatchCheck;
import ads.interstitial.PopConfigManager;
import app.ads.CoroutineIntrinsics;
import app.consent.MmkvStore;
import app.tasks.ScheduledRefreshTask;
import app.tasks.UrlUtils;
import tests.AppSetup;

/**
 * The event timer's task (the Application's EventTimerLoop runs it at start and on each tick): it
 * refetches the remote config and refreshes the pop-up config, from its server at most every two hours.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduledRefreshTest {
    @Before
    public void setUp() {
        AppSetup.setUp();
        UrlUtils.config = new CoroutineIntrinsics();
        PopConfigManager.INSTANCE.configLoaded.set(false);
    }

    @After
    public void tearDown() {
        UrlUtils.config = null;
    }

    // With no fetch yet the pop-up config is asked of its server, whose hidden address ("") OkHttp refuses.
    @Test
    public void withNoFetchYetItAsksTheServerAtTheHiddenAddress() {
        IllegalArgumentException stop = assertThrows(IllegalArgumentException.class, ScheduledRefreshTask.instance::invoke);
        assertTrue(stop.getMessage().contains("URL"));
    }

    // Within two hours of the last fetch the stored config is reloaded instead.
    @Test
    public void withinTwoHoursOfTheLastFetchTheStoredConfigIsReloaded() throws InterruptedException {
        MmkvStore.put("", System.currentTimeMillis());
        ScheduledRefreshTask.instance.invoke();
        for (int i = 0; i < 100 && !PopConfigManager.INSTANCE.configLoaded.get(); i++) {
            Thread.sleep(50);
        }
        assertTrue(PopConfigManager.INSTANCE.configLoaded.get());
    }

    // A preloaded pop-up image stays Glide's: counting it leaves the bitmap usable for its cache and target.
    @Test
    public void aPreloadedImageIsCountedAndLeftToGlide() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        CounterPair counters = new CounterPair();
        new CountingBitmapListener(counters, new IndexMatchCheck(1, 0)).onResourceReady(bitmap, "", null, null, true);
        assertFalse(bitmap.isRecycled());
        assertEquals(1, counters.failedCount.get());
    }
}
