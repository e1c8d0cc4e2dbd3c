package tests.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ad.nativeinterstitial.BannerAdLoader;
import ad.nativeinterstitial.InterstitialAdLoader;
import ad.nativeinterstitial.SimpleNativeAdLoader;
import adloaders.BatchLoader;
import ads.model.AdHeader;
import ads.model.AdRequest;
import com.google.android.gms.ads.MobileAds;
import config.RemoteConfig;
import holders.BannerHolder;
import holders.InterstitialHolder;
import holders.SimpleNativeHolder;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Deferred;

/** Ad loading: adload.AdManager.startLoad with the cache, the request groups and the networks. */
@RunWith(RobolectricTestRunner.class)
public class AdLoadTest {
    private FragmentActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AdsTestSupport.recordEvents();
    }

    static Object await(String key) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        Deferred<Boolean> job;
        while ((job = adload.AdManager.INSTANCE.jobs.get(key)) == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        Deferred<Boolean> started = job;
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> started.await(continuation));
    }

    // A cached ad is served without loading until it expires; then it is dropped and the group's
    // request goes to its network (TradPlus), whose GatedTask finds no ad type it serves.
    @Test
    public void startLoadServesTheCachedAdUntilItExpires() throws Exception {
        BannerAdLoader cached = AdsTestSupport.cacheBanner(activity, "home_banner", 30);
        AdsTestSupport.RecordingCallback callback = new AdsTestSupport.RecordingCallback();

        adload.AdManager.INSTANCE.startLoad(activity, "home_banner", false, callback);

        assertEquals(Boolean.TRUE, await("home_banner"));
        assertEquals(Collections.singletonList("complete:true,false"), callback.calls);
        assertTrue(cached.consumed);
        assertSame(cached, adload.AdManager.INSTANCE.dequeue("home_banner", false));

        cached.timestamp -= TimeUnit.MINUTES.toMillis(31);
        AdsTestSupport.RecordingCallback second = new AdsTestSupport.RecordingCallback();
        adload.AdManager.INSTANCE.jobs.remove("home_banner");
        adload.AdManager.INSTANCE.startLoad(activity, "home_banner", false, second);

        assertEquals(Boolean.FALSE, await("home_banner"));
        assertEquals(Arrays.asList("error:UNSUPPORTED_TYPE", "error:LOAD_FAILED", "stop"), second.calls);
        assertNull(adload.AdManager.INSTANCE.dequeue("home_banner", false));
    }

    // Without a cached ad the group's requests go to their networks in turn; a network that is
    // not known, like an ad type that no network serves, ends the load as failed.
    @Test
    public void startLoadTriesEachRequestOfTheGroupAndReportsTheFailure() throws Exception {
        String key = "exit_native";
        RemoteConfig.INSTANCE.headers.put(key, new AdHeader(30, key.hashCode(), false));
        RemoteConfig.INSTANCE.weights.put(key, Collections.singletonList(100));
        RemoteConfig.INSTANCE.entryLists.put(key, Collections.singletonList(Arrays.asList(
                new AdRequest(key, "unknown", "native", "u1", "first", 0),
                new AdRequest(key, "other", "native", "u2", "second", 0))));
        AdsTestSupport.RecordingCallback callback = new AdsTestSupport.RecordingCallback();

        adload.AdManager.INSTANCE.startLoad(activity, key, false, callback);

        assertEquals(Boolean.FALSE, await(key));
        assertEquals(Arrays.asList("error:UNSUPPORTED_TYPE", "error:UNSUPPORTED_TYPE", "error:LOAD_FAILED", "stop"), callback.calls);
        assertEquals(Arrays.asList("LOAD_ERROR", "LOAD_ERROR", "LOAD_ERROR"), AdsTestSupport.events);
    }

    // An AdMob banner reloads itself while it is shown: the second load's report finds the first
    // load's continuation already resumed and leaves it.
    @Test
    public void anAdMobBannerReloadsAfterItsLoad() throws Exception {
        MobileAds.initialize(activity);
        BatchLoader loader = new BatchLoader();
        AdRequest request = new AdRequest("home_banner", "admob", "banner", "unit-1", "admob_banner", 0);

        assertSame(loader, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> loader.load(activity, request, null, continuation)));
        loader.adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());

        assertEquals(1, loader.adView.getChildCount());
    }

    // A TradPlus ad released once it is done with is not loaded again: the next load of its format
    // makes a new one.
    @Test
    public void aLoadAfterTheTradPlusAdIsReleasedMakesANewOne() throws Exception {
        BannerAdLoader banner = AdsTestSupport.cacheBanner(activity, "released_banner", 30);
        Object releasedBanner = BannerHolder.INSTANCE.ad;
        banner.destroy();
        AdsTestSupport.cacheBanner(activity, "released_banner", 30);
        assertNotSame(releasedBanner, BannerHolder.INSTANCE.ad);

        InterstitialAdLoader interstitial = AdsTestSupport.cacheAd(activity, "released_interstitial", "int", 30, new InterstitialAdLoader());
        Object releasedInterstitial = InterstitialHolder.INSTANCE.ad;
        interstitial.destroy();
        AdsTestSupport.cacheAd(activity, "released_interstitial", "int", 30, new InterstitialAdLoader());
        assertNotSame(releasedInterstitial, InterstitialHolder.INSTANCE.ad);

        SimpleNativeAdLoader nativeAd = AdsTestSupport.cacheAd(activity, "released_native", "native", 30, new SimpleNativeAdLoader());
        Object releasedNative = SimpleNativeHolder.INSTANCE.ad;
        nativeAd.destroy();
        AdsTestSupport.cacheAd(activity, "released_native", "native", 30, new SimpleNativeAdLoader());
        assertNotSame(releasedNative, SimpleNativeHolder.INSTANCE.ad);
    }
}
