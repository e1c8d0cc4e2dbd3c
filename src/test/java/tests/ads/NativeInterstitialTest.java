/*
 * Checks the path of a native ad from NativeInterstitialActivity.IntentLauncher to the full-screen
 * activity and back through AdCallbackBase. The test starts the launcher from a plain host
 * activity, takes the intent the host recorded, and builds the activity from it. It then checks
 * that the ad's view sits in the container, that "shown" was reported, and that a click on the
 * ad's clickable view finishes the screen. A second activity built with no intent reports
 * NO_PENDING_AD and finishes.
 */
package tests.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.error.AdErrorCode;
import adcallback.AdCallbackBase;
import app.data.AdResultData;
import app.data.AdType;
import app.task.AdResult;
import com.download.center.goodtool.R;
import com.download.center.goodtool.ad.interstitial.NativeInterstitialActivity;

/** A native ad shown full screen: NativeInterstitialActivity, started through its IntentLauncher. */
@RunWith(RobolectricTestRunner.class)
public class NativeInterstitialTest {
    /**
     * Collects callback events in order as "shown" or "failed:<code>"; the test compares the whole
     * list, so both count and order matter.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Overrides only failure and shown; every other AdCallbackBase method keeps its base
     * behaviour.
     */
    private final AdCallbackBase callback = new AdCallbackBase() {
        @Override
        public void onAdFailed(AdErrorCode errorCode) {
            heard.add("failed:" + errorCode);
        }

        @Override
        public void onAdShown() {
            heard.add("shown");
        }
    };

    // The screen's rendered ad, with a close button.
    static final class RenderedAd extends AdResult {
        /**
         * The view that bindViews received, returned again by clickableView, so a click on it is
         * how the test closes the screen.
         */
        View close;

        RenderedAd(Application app, AdResultData data) {
            // Passes a platform layout id, so the ad has a real view without needing any of the
            // app's layouts.
            super(app, android.R.layout.simple_list_item_1, data);
        }

        @Override
        public void bindViews(View views) {
            // Keeps the whole bound view as the close control.
            close = views;
        }

        @Override
        public View clickableView() {
            return close;
        }

        @Override
        public FrameLayout attachCardContent(View contentView) {
            // This and the other attach, set and get methods return null, so the ad supplies no
            // card, text, footer or icon views.
            return null;
        }

        @Override
        public AppCompatTextView setCtaText(String ctaText) {
            return null;
        }

        @Override
        public AppCompatTextView setBodyText(String bodyText) {
            return null;
        }

        @Override
        public FrameLayout attachInnerContent(View contentView) {
            return null;
        }

        @Override
        public FrameLayout attachFooterContent(View contentView) {
            return null;
        }

        @Override
        public AppCompatTextView setTitleText(String text) {
            return null;
        }

        @Override
        public AppCompatImageView getIconView() {
            return null;
        }
    }

    // The launcher hands the ad on; the activity shows it, reports it shown, and closes on its button.
    // Started again with no ad waiting, it reports that and closes at once.
    @Test
    public void launcherShowsTheNativeAdFullScreen() {
        // Fully set up through setup(), so that shadowOf(host) records the activity the launcher
        // starts.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RenderedAd ad = new RenderedAd(RuntimeEnvironment.getApplication(), new AdResultData(AdType.NATIVE, "unit-1", new Object()));

        NativeInterstitialActivity.IntentLauncher.start(host, ad, callback);
        // Takes the intent the launcher started; it is the only way the screen below is tied to
        // that launch.
        Intent started = shadowOf(host).getNextStartedActivity();
        NativeInterstitialActivity screen = Robolectric.buildActivity(NativeInterstitialActivity.class, started).setup().get();

        ViewGroup container = screen.findViewById(R.id.nativeInterstitialActivityContainer);
        // The ad's own view must be the container's first child.
        assertSame(ad.view, container.getChildAt(0));
        // Exactly one event so far: the ad was reported shown and nothing failed.
        assertEquals(Collections.singletonList("shown"), heard);
        ad.close.performClick();
        assertTrue(screen.isFinishing());

        // Built with no intent after the first screen has taken the ad, so there is nothing to
        // show; the failure is appended after "shown".
        NativeInterstitialActivity empty = Robolectric.buildActivity(NativeInterstitialActivity.class).setup().get();
        assertEquals(Arrays.asList("shown", "failed:NO_PENDING_AD"), heard);
        assertTrue(empty.isFinishing());
    }
}
