/*
 * Runs the interstitial display against a hand-made adapter inside Robolectric, so no network ad
 * is fetched. The SDK is initialised first. The adapter is then wrapped in an ad cache and
 * registered for placement "inter_1", which lets the manager fetched for the same id find it. The
 * test calls show twice, polls the main looper until the first show reports, and gives a possible
 * second show time to arrive. It then checks the activity used, the exact event order, the show
 * count, and that the placement lists no more ads.
 */
package tests.anythink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.core.common.ThreadPoolConfig;
import com.anythink.core.common.model.AdCache;
import com.anythink.core.common.model.AdUnitInfo;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.interstitial.display.InterstitialAdManager;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.anythink.interstitial.unitgroup.api.CustomInterstitialEventListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The interstitial display hands a cached ad to its network adapter with the show's scenario, and
// tells the app's listener what the adapter reports; an ad shows once.
@RunWith(RobolectricTestRunner.class)
public class AnyThinkInterstitialTest {
    /**
     * Written by both the adapter and the app listener and read by the polling loop, so it uses a
     * thread-safe copy-on-write list.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Test
    public void cachedAdIsShownOnceThroughItsAdapter() throws Exception {
        ATSDK.init(RuntimeEnvironment.getApplication(), "app", "key");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Activity> shownOn = new CopyOnWriteArrayList<>();
        // Records the activity it was given and its scenario field, then reports show and close in
        // that order, so the scenario entry always comes first in events.
        CustomInterstitialAdapter adapter = new CustomInterstitialAdapter(new AdUnitInfo("inter_1", "u1", "s1", 6, "r1", 0)) {
            @Override
            public void internalShow(Activity on, ViewGroup container, CustomInterstitialEventListener listener) {
                shownOn.add(on);
                events.add("scenario " + scenario);
                listener.onInterstitialAdShow();
                listener.onInterstitialAdClose();
            }
        };
        AdCache ad = new AdCache(adapter, null);
        // Registers the cache under the same placement id that the manager is fetched with below;
        // with any other id the manager would find nothing to show.
        ThreadPoolConfig.create(activity, "inter_1", "").addAdCache(ad);
        // Only the show and close callbacks record anything; the others stay empty so that any
        // other report leaves events unchanged.
        ATInterstitialListener listener = new ATInterstitialListener() {
            public void onInterstitialAdLoaded() {
            }

            public void onInterstitialAdLoadFail(AdError adError) {
            }

            public void onInterstitialAdClicked(ATAdInfo info) {
            }

            public void onInterstitialAdShow(ATAdInfo info) {
                events.add("show " + info.placementId);
            }

            public void onInterstitialAdClose(ATAdInfo info) {
                events.add("close");
            }

            public void onInterstitialAdVideoStart(ATAdInfo info) {
            }

            public void onInterstitialAdVideoEnd(ATAdInfo info) {
            }

            public void onInterstitialAdVideoError(AdError adError) {
            }
        };

        InterstitialAdManager manager = InterstitialAdManager.getInstance(activity, "inter_1");
        manager.show(activity, "Level_End", listener, null, null, null);
        // Waits at most 50 rounds of 20 ms, about one second, and stops as soon as something is
        // recorded; idling the main looper each round runs callbacks posted to it.
        for (int i = 0; i < 50 && events.isEmpty(); i++) {
            TimeUnit.MILLISECONDS.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Repeats the show on an ad that has already been shown; it must add nothing to events or
        // shownOn.
        manager.show(activity, "Level_End", listener, null, null, null);
        // A fixed pause with one more idle gives a second show the chance to reach the adapter, if
        // it were going to.
        TimeUnit.MILLISECONDS.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(activity), shownOn);
        // The scenario was passed as "Level_End" but is expected in lower case, so the display
        // lowers it before the adapter sees it.
        assertEquals(List.of("scenario level_end", "show inter_1", "close"), events);
        assertEquals(1, ad.getShowCount());
        // Once shown, the ad is no longer offered for this activity.
        assertTrue(manager.getAdInfos(activity).isEmpty());
    }
}
