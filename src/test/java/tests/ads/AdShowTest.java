package tests.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ad.nativeinterstitial.BannerAdLoader;
import ads.AdListener;
import ads.AdManager;

/** Showing ads where the screens ask: ads.AdManager.showAd through the network adapters. */
@RunWith(RobolectricTestRunner.class)
public class AdShowTest {
    private FragmentActivity activity;
    private final List<String> heard = new ArrayList<>();
    private final AdListener listener = new AdListener() {
        @Override
        public void onResult(boolean isBanner, boolean isLoaded) {
            heard.add("shown:" + isBanner);
        }

        @Override
        public void onAdClick() {
            heard.add("click");
        }

        @Override
        public void onAdShowFailed(int adType, String msg) {
            heard.add("failed:" + msg);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AdsTestSupport.recordEvents();
    }

    // A cached banner goes into the screen's container; its showing and clicks reach the screen
    // and the events; the cache is then empty, so the next ask fails.
    @Test
    public void showAdPutsTheCachedBannerInTheContainer() throws Exception {
        BannerAdLoader banner = AdsTestSupport.cacheBanner(activity, "main_banner", 30);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        AdManager.AdManagerHolder.INSTANCE.showAd(activity, container, "main_banner", "main", listener);

        ViewGroup bannerView = (ViewGroup) container.getChildAt(0);
        assertSame(holders.BannerHolder.INSTANCE.ad, bannerView);
        bannerView.getChildAt(0).performClick();
        assertEquals(Arrays.asList("shown:false", "click"), heard);
        assertEquals(Arrays.asList("SHOW_VIEW", "CLICK"), AdsTestSupport.events);
        assertNull(adload.AdManager.INSTANCE.dequeue("main_banner", false));

        AdManager.AdManagerHolder.INSTANCE.showAd(activity, container, "main_banner", "main", listener);
        assertEquals("failed:NOT_READY", heard.get(2));
    }

    // A banner asked for in a place that is not a container is refused.
    @Test
    public void showAdRefusesABannerWithoutAContainer() throws Exception {
        AdsTestSupport.cacheBanner(activity, "other_banner", 30);

        AdManager.AdManagerHolder.INSTANCE.showAd(activity, activity, "other_banner", "main", listener);

        assertEquals(Collections.singletonList("failed:"), heard);
        assertTrue(AdsTestSupport.events.isEmpty());
    }
}
