/*
 * Runs a short paged screen for one source taken from the launching intent, and closes itself.
 * init stores the source and a persisted show-ad flag in DetailViewModel, builds the pager, logs
 * the source's placement and loads an ad for it. setupViews makes the view model's status and
 * result LiveData drive the screen: a status change advances one page or finishes on the last
 * page, and any result change finishes the screen, first starting a non-null intent. Back presses
 * are consumed, so back alone does not close the screen.
 */
package debugger.detail;

import com.download.center.goodtool.R;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import java.util.Objects;

import ads.AdManager;
import analytics.AnalyticsManager;
import app.base.BaseActivity;
import app.consent.MmkvStore;
import app.event.Analytics;
import app.ui.binding.ViewPagerBinding;
import onboarding.PagesAdapter;
import strings.StringDecoder;
import tracking.EventType;

public class DetailActivity extends BaseActivity<ViewPagerBinding, DetailViewModel> {

    /**
     * Set in init; onPageSelected throws NullPointerException if a page is selected before then.
     */
    public PagesAdapter pagerAdapter;

    // Listener to handle page changes in ViewPager2
    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public final void onPageSelected(int position) {
            super.onPageSelected(position);
            Objects.requireNonNull(pagerAdapter);

            // Track an event when the third page (index 2) is selected
            if (position == 2) {
                // Logged each time index 2 becomes the selected page.
                AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, StringDecoder.decode("", ""), EventType.F, null, null, null, 28);
            }
        }
    };

    // Observes status changes to move through the pages
    private final Observer<Integer> statusObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer status) {
            // The emitted value is ignored, so any status change acts. With two pages, index 1 is
            // last: at 0 the pager scrolls smoothly to 1, and at 1 the activity finishes.
            int currentItem = binding.viewPager.getCurrentItem();

            // Leave the screen if on the last page
            if (currentItem == 2 - 1) {
                finish();
            }
            // Navigate to the next page if not the last one
            else {
                if (currentItem < 2 - 1) {
                    binding.viewPager.setCurrentItem(currentItem + 1, true);
                }
            }
        }
    };

    // Observes the final result: opens it if there is one, then leaves the screen
    private final Observer<Intent> finalResultObserver = new Observer<Intent>() {
        @Override
        public void onChanged(Intent intent) {
            // A null result, as AdDisplayListener sets on ad close or failure and 500 ms after
            // onResult, skips the launch but still finishes.
            if (intent != null) {
                startActivity(intent);
            }
            finish();
        }
    };

    @Override
    public final Class<DetailViewModel> getViewModelClass() {
        return DetailViewModel.class;
    }

    @Override
    public final void setupViews() {
        // Both observers use this activity as lifecycle owner, so they fire only while it is
        // started and are removed when it is destroyed.
        viewModel.status.observe(this, statusObserver);
        viewModel.result.observe(this, finalResultObserver);
    }

    @Override
    public final ViewPagerBinding createBinding() {

        // Inflated without a parent. The root must be a ConstraintLayout for the cast below, and a
        // missing view_pager throws NullPointerException with a message ending in that view's
        // resource name.
        final View rootView = getLayoutInflater().inflate(R.layout.activity_use_guide, null, false);
        final int id = R.id.view_pager;
        final ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
        if (viewPager2 == null) {
            final String resName = rootView.getResources().getResourceName(id);
            throw new NullPointerException(StringDecoder.decode("", "").concat(resName));
        }

        final ViewPagerBinding pagerBinding = new ViewPagerBinding((ConstraintLayout) rootView, viewPager2);

        return pagerBinding;
    }

    @Override
    public final void init() {
        // Retrieve the source from intent
        String source = getIntent().getStringExtra(StringDecoder.decode("", ""));

        viewModel.source = source;
        // Read from the MmkvStore key that getStatusType gives for the source, defaulting to
        // false; a null, empty or unmatched source gives the empty key.
        viewModel.isShowAd = (Boolean) MmkvStore.get(Boolean.FALSE, DetailViewModel.getStatusType(source));

        pagerAdapter = new PagesAdapter(getSupportFragmentManager(), getLifecycle(), source);
        binding.viewPager.setAdapter(pagerAdapter);

        // Log the placement for this source and show its ad
        String status = viewModel.currentStatusName();
        // currentStatusName gives the AdPlacement name for the source, or an empty string; that
        // one name is both logged and used to load the ad.
        Analytics.logEvent(0, StringDecoder.decode("", ""), status);
        AdManager.loadAd(this, StringDecoder.decode("", ""), status, new EmptyAdListener());

        // Track an event based on the source
        if (source.equals(StringDecoder.decode("", ""))) {
            AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, StringDecoder.decode("", ""), EventType.F, null, null, null, 28);
        } else if (source.equals(StringDecoder.decode("", ""))) {
            AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, StringDecoder.decode("", ""), EventType.F, null, null, null, 28);
        } else if (source.equals(StringDecoder.decode("", ""))) {
            AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, StringDecoder.decode("", ""), EventType.F, null, null, null, 28);
        }

    }

    @Override
    public final void updateBackground() {
    }

    @Override
    public final void setupListeners() {
        // The page callback is removed in onDestroy. The back callback is bound to this activity's
        // lifecycle and does nothing, so back presses while it is started never close the screen.
        binding.viewPager.registerOnPageChangeCallback(pageChangeListener);
        // Handle back press with a custom callback
        getOnBackPressedDispatcher().addCallback(this, new BackCallback());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeListener);
    }

}
