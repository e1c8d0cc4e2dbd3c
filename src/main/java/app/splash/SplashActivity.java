/*
 * Splash screen that shows a four-page pager, logs analytics when it starts and when its last page
 * is reached, and starts an ad load right away. Intent extras are copied into the view model in
 * init, which also builds the pager adapter. The page listener is registered in setupListeners and
 * removed in onDestroy. The screen ends through finishWithResult, which can hand an OK result back
 * to the caller, or through startHomeActivity, which opens the home screen with the recorded
 * source.
 */
package app.splash;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ads.AdManager;

import analytics.AnalyticsManager;

import app.base.BaseActivity;
import app.consent.IntentFactory;
import app.event.AdPlacement;
import app.event.Analytics;
import app.launcher.LaunchRedirectActivity;
import app.privatefile.PrivateFileNoopTask;
import app.ui.binding.ActivitySplashBinding;
import app.ui.tab.UpdateObserver;

import com.download.center.goodtool.ui.square.HomeActivity;

import java.util.LinkedHashMap;
import java.util.Objects;

import strings.StringDecoder;

import tracking.EventType;

public class SplashActivity extends BaseActivity {
    /**
     * Key of the boolean intent extra that init copies into the view model's fromSplash flag. It
     * is assigned once, during class initialisation.
     */
    public static String fromSplashExtra;
    public SplashPagerAdapter pagerAdapter;
    public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public final void onPageSelected(int position) {
            super.onPageSelected(position);
            // Throws if a page is selected before init has assigned the adapter.
            Objects.requireNonNull(SplashActivity.this.pagerAdapter);
            // Index 3 is the last of the adapter's four pages, so this event is logged when the
            // user reaches the final page.
            if (position == 3) {
                AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, StringDecoder.decode("", ""), EventType.SPLASH, null, null, null, 16);
            }
        }
    };

    static {
        fromSplashExtra = "extra_from_splash";
        fromSplashExtra = StringDecoder.decode("", "");
    }

    @Override
    public final Class<SplashViewModel> getViewModelClass() {
        return SplashViewModel.class;
    }

    @Override
    public final ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(2131558434, null, false);
        int i = 2131363357;
        // The pager is looked up by id. If it is missing, binding fails at once with the resource
        // name in the message, rather than failing later on a null view.
        ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, i);
        if (viewPager2 != null) {
            return new ActivitySplashBinding((ConstraintLayout) view, viewPager2);
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    /**
     * Copies the launch source, ad type name and splash flag from the intent into the view model
     * before anything reads them. It then attaches the pager, logs the start event and starts an
     * ad load.
     */
    @Override
    public final void init() {
        ((SplashViewModel) this.viewModel).source = getIntent().getStringExtra(LaunchRedirectActivity.launchExtra);
        ((SplashViewModel) this.viewModel).adTypeName = getIntent().getStringExtra(IntentFactory.playerKey);
        ((SplashViewModel) this.viewModel).fromSplash = getIntent().getBooleanExtra(fromSplashExtra, false);
        SplashPagerAdapter splashPagerAdapter = new SplashPagerAdapter(getSupportFragmentManager(), getLifecycle());
        this.pagerAdapter = splashPagerAdapter;
        ((ActivitySplashBinding) this.binding).viewpager.setAdapter(splashPagerAdapter);
        String eventName = StringDecoder.decode("", "");
        // resolvePlacement falls back to K for a missing or unrecognised name, so in that case the
        // label put into the map comes from K.
        AdPlacement placement = ((SplashViewModel) this.viewModel).resolvePlacement();
        LinkedHashMap map;
        if (placement == null) {
            map = null;
        } else {
            map = new LinkedHashMap<>();
            map.put(StringDecoder.decode("", ""), placement.label);
        }
        if (map == null) {
            AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, eventName, EventType.SPLASH, null, null, null, 16);
        } else {
            AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, eventName, EventType.SPLASH, map, null, null, 16);
        }
        // With the splash flag set, the ad is requested under placement G with a listener that
        // overrides nothing. Otherwise the placement name is empty and a different listener object
        // is passed.
        if (((SplashViewModel) this.viewModel).fromSplash) {
            String placementName = AdPlacement.G.name();
            Analytics.logEvent(0, StringDecoder.decode("", ""), placementName);
            String adKey = StringDecoder.decode("", "");
            DefaultAdListener adListener = new DefaultAdListener();
            AdManager.loadAndShow(this, adKey, placementName, adListener);
        } else {
            Analytics.logEvent(0, StringDecoder.decode("", ""), "");
            String adKey = StringDecoder.decode("", "");
            PrivateFileNoopTask adListener = new PrivateFileNoopTask();
            AdManager.loadAndShow(this, adKey, "", adListener);
        }
    }

    /**
     * Overridden without calling super, so the back button cannot leave the splash screen.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onDestroy() {
        // Removes the page callback registered in setupListeners, so the pager no longer calls
        // back into this destroyed activity.
        super.onDestroy();
        ((ActivitySplashBinding) this.binding).viewpager.unregisterOnPageChangeCallback(this.pageChangeCallback);
    }

    /**
     * Returns an OK result carrying the launch extra only when success is true. Otherwise finish
     * leaves Android's default cancelled result.
     */
    public final void finishWithResult(boolean success) {
        if (success) {
            Intent intent = new Intent();
            intent.putExtra(LaunchRedirectActivity.launchExtra, StringDecoder.decode("", ""));
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public final int getStatusBarColor() {
        return ContextCompat.getColor(this, 2131099829);
    }

    @Override
    public final void updateBackground() {
    }

    @Override
    public final boolean isLightStatusBar() {
        return false;
    }

    /**
     * Each value posted to the view model's result LiveData reaches an observer bound to this
     * activity's lifecycle.
     */
    @Override
    public final void setupViews() {
        ((SplashViewModel) this.viewModel).resultLiveData.observe(this, new UpdateObserver(this, 1));
    }

    @Override
    public final void setupListeners() {
        ((ActivitySplashBinding) this.binding).viewpager.registerOnPageChangeCallback(this.pageChangeCallback);
    }

    /**
     * Static so that the ad listeners can call it with the activity they hold. It passes the
     * source recorded in init to the home screen and finishes the splash, so back does not return
     * to it.
     */
    public static void startHomeActivity(SplashActivity activity) {
        Intent intent = new Intent().setClass(activity, HomeActivity.class);
        intent.putExtra(LaunchRedirectActivity.launchExtra, ((SplashViewModel) activity.viewModel).source);
        activity.startActivity(intent);
        activity.finish();
    }
}
