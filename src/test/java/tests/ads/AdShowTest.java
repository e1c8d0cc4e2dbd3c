package tests.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ad.nativeinterstitial.BannerAdLoader;
import ad.nativeinterstitial.InterstitialAdLoader;
import ad.nativeinterstitial.NativeAdLoader;
import ads.AdListener;
import ads.AdManager;
import adstandin.PlaceholderAdActivity;
import dialog.AdLoadingDialog;

/** Showing ads where the screens ask: ads.AdManager.showAd through the network adapters. */
@RunWith(RobolectricTestRunner.class)
public class AdShowTest {
    private ActivityController<FragmentActivity> host;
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
        public void onAdClosed() {
            heard.add("closed");
        }

        @Override
        public void onAdShowFailed(int adType, String msg) {
            heard.add("failed:" + msg);
        }
    };

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = host.get();
        AdsTestSupport.recordEvents();
    }

    // A cached banner goes into the screen's container once loadBanner (as the screens ask) has its load
    // result; its showing and clicks reach the screen and the events; the cache is then empty, so the next ask fails.
    @Test
    public void showAdPutsTheCachedBannerInTheContainer() throws Exception {
        BannerAdLoader banner = AdsTestSupport.cacheBanner(activity, "main_banner", 30);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        AdManager.AdManagerHolder.INSTANCE.loadBanner(activity, container, "main_banner", "main", false, listener, null);
        AdLoadTest.await("main_banner"); // the load runs on the IO dispatcher

        ViewGroup bannerView = (ViewGroup) container.getChildAt(0);
        assertSame(holders.BannerHolder.INSTANCE.ad, bannerView);
        bannerView.getChildAt(0).performClick();
        assertEquals(Arrays.asList("shown:true", "click"), heard); // served from the cache
        assertEquals(Arrays.asList("LOAD_RESULT", "SHOW_VIEW", "CLICK"), AdsTestSupport.events);
        assertNull(adload.AdManager.INSTANCE.dequeue("main_banner", false));

        AdManager.AdManagerHolder.INSTANCE.showAd(activity, container, "main_banner", "main", listener);
        assertEquals("failed:NOT_READY", heard.get(2));
    }

    // A cached native ad is rendered into the app's ad card in the screen's container and reported shown.
    @Test
    public void showAdRendersTheCachedNativeAdInTheAppsCard() throws Exception {
        String key = "home_native";
        AdsTestSupport.cacheAd(activity, key, "native", 30, new NativeAdLoader());
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        AdManager.AdManagerHolder.INSTANCE.showAd(activity, container, key, "home", listener);

        ViewGroup card = (ViewGroup) container.getChildAt(0);
        assertSame(card, card.findViewById(com.download.center.goodtool.R.id.fl_ad_container));
        assertTrue(card.findViewById(com.download.center.goodtool.R.id.tv_ad_title) instanceof android.widget.TextView);
        assertEquals(Collections.singletonList("shown:false"), heard);
        assertEquals(Collections.singletonList("SHOW_VIEW"), AdsTestSupport.events);
        assertNull(adload.AdManager.INSTANCE.dequeue(key, false));
    }

    // A banner asked for in a place that is not a container is refused.
    @Test
    public void showAdRefusesABannerWithoutAContainer() throws Exception {
        AdsTestSupport.cacheBanner(activity, "other_banner", 30);

        AdManager.AdManagerHolder.INSTANCE.showAd(activity, activity, "other_banner", "main", listener);

        assertEquals(Collections.singletonList("failed:"), heard);
        assertTrue(AdsTestSupport.events.isEmpty());
    }

    // A cached interstitial covers the screen in the network's own activity: it counts as shown once
    // that is up, its clicks are reported, and it is closed when the screen comes back.
    @Test
    public void showAdCoversTheScreenWithTheCachedInterstitialUntilTheScreenIsBack() throws Exception {
        String key = "exit_interstitial";
        AdsTestSupport.cacheAd(activity, key, "int", 30, new InterstitialAdLoader());

        AdManager.AdManagerHolder.INSTANCE.showAd(activity, activity, key, "main", listener);
        assertTrue(heard.isEmpty());
        host.pause();
        ActivityController<PlaceholderAdActivity> ad =
                Robolectric.buildActivity(PlaceholderAdActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        assertEquals(Collections.singletonList("SHOW_VIEW"), AdsTestSupport.events);
        ((ViewGroup) ad.get().findViewById(android.R.id.content)).getChildAt(0).performClick();
        ad.get().finish();
        ad.pause();
        host.resume();
        ad.stop().destroy();

        assertEquals(Arrays.asList("shown:false", "click", "closed"), heard);
        assertEquals(Arrays.asList("SHOW_VIEW", "CLICK", "CLOSE"), AdsTestSupport.events);
        assertNull(adload.AdManager.INSTANCE.dequeue(key, false));
    }

    // The loading dialog waits for the placement's ad before the screen shows it; its placement key
    // and both durations go into its arguments under one hidden key, so it reads back the last
    // duration for both waits and an empty placement, and reports no ad though one is cached.
    @Test
    public void loadingDialogWaitsThenReportsNoAdForTheHiddenPlacementKey() throws Exception {
        AdsTestSupport.cacheBanner(activity, "download_banner", 30);
        List<Boolean> results = new ArrayList<>();
        AdLoadingDialog dialog = AdLoadingDialog.Factory.newInstanceWithDurations("download_banner", 1000L, 7000L);
        dialog.listener = results::add;

        dialog.show(activity.getSupportFragmentManager(), "download_banner");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6900));
        assertTrue(results.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        assertEquals(Collections.singletonList(false), results);
        assertEquals("", dialog.url);
        assertEquals(7000L, dialog.minDuration);
    }
}
