/*
 * Runs the main screen: a bottom navigation bar over a four-page ViewPager2 with swiping off,
 * where taps go to the view model's currentPage and its observer moves the pager. init binds the
 * adapter and the download lists, then posts a launchSetting or starts InitTask once. The page
 * callback loads an ad the first time a non-home page is selected and otherwise starts the tab
 * task once. Each resume refreshes data and may show the rating prompt.
 */
package app.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.TaggedDispatcher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.download.center.goodtool.view.db.DownloadFileDb;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import strings.StringDecoder;
import app.base.BaseActivity;
import app.consent.BackgroundExecutor;
import app.consent.IntentFactory;
import app.consent.MmkvStore;
import app.event.AdPlacement;
import app.event.Analytics;
import app.launcher.LaunchRedirectActivity;
import app.ui.binding.BottomNavPagerBinding;
import app.ui.debugger.TestDialogFragment;
import app.ui.rating.PromoListener;
import app.ui.rating.RatingDialogFragment;
import main.MainHelper;
import model.Setting;
import dialog.AdLoadingDialog;
import analytics.AnalyticsManager;
import tracking.EventType;
import ads.AdManager;
import ads.AdListener;

public class MainActivity extends BaseActivity<BottomNavPagerBinding, MainViewModel> {

    /**
     * Position of the home page; the page callback treats every other position as non-home.
     */
    public static final int defaultTab = 0;

    public int tabIndex = defaultTab;

    /**
     * Any activity started through this launcher makes the view model refresh when it returns,
     * whatever the result code.
     */
    public final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> viewModel.refresh());

    /**
     * Registered in setupListeners and removed in onDestroy; two view-model flags make the ad load
     * and the tab task each start at most once.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            viewModel.nonHomeSelected.setValue(position != defaultTab);
            // The short-circuit reaches getAndSet only for non-home pages. Example, pages 0, 1, 2
            // in turn: 0 starts the tab task, 1 loads the ad, 2 does nothing because both flags
            // are set.
            if (position != defaultTab && !viewModel.adShown.getAndSet(true)) {
                final String key = StringDecoder.get("", "");
                final String placement = AdPlacement.C.name();
                // One key serves the analytics event, the ad load and AdCallback, which reports
                // the result to the view model under it.
                Analytics.logEvent(0, key, placement);
                AdManager.loadAd(MainActivity.this, key, placement, new AdCallback(MainActivity.this, key));
            } else if (!viewModel.tabTaskStarted.getAndSet(true)) {
                BackgroundExecutor.SingletonHolder.INSTANCE.execute(new DelayedTask(MainActivity.this));
            }
        }
    };

    @Override
    public Class<MainViewModel> getViewModelClass() {
        return MainViewModel.class;
    }

    /**
     * Any requested orientation is replaced by portrait, so the screen stays portrait.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void updateBackground() {

    }

    @Override
    public void setupViews() {
        // The menu item whose id equals currentPage is checked and the pager jumps to the same
        // index without animation, so menu order must match MainPagerAdapter's page order.
        viewModel.currentPage.observe(this, itemId -> {
            final Menu menu = binding.bnvNavigation.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).getItemId() == itemId) {
                    menu.getItem(i).setChecked(true);
                    binding.vpPager.setCurrentItem(i, false);
                }
            }
        });
        viewModel.unfinishedFiles.observe(this, files -> updateBadge(2131363124, files.size()));
        // the private vault's card on each page: the vault opens after the ad (TaggedDispatcher's LoadCallback case)
        final Observer<Boolean> vaultCard = clicked -> showInfoDialog(new TaggedDispatcher(this, 7));
        viewModel.buttonClicked.observe(this, vaultCard);
        viewModel.clickEvent.observe(this, vaultCard);
        viewModel.showSettings.observe(this, vaultCard);
        viewModel.mergedState.observe(this, value -> {
        });
        // The source is removed before being added again because addSource rejects a source
        // already attached with another observer, which a second run of setupViews on the same
        // view model would cause.
        viewModel.mergedState.removeSource(viewModel.sourceState);
        viewModel.mergedState.addSource(viewModel.sourceState, value -> {
        });
        viewModel.nonHomeSelected.observe(this, value -> {
        });
        viewModel.browserTitle.observe(this, value -> {
        });
        viewModel.browserVisibility.observe(this, value -> {
        });
        viewModel.browserHistory.observe(this, history -> {
        });
        viewModel.browserMessage.observe(this, message -> {
        });
        viewModel.browserLoading.observe(this, value -> {
        });
        viewModel.tabTitle.observe(this, value -> {
        });
        viewModel.tabVisibility.observe(this, value -> {
        });
        viewModel.tabUrl.observe(this, url -> {
        });
    }

    @Override
    public BottomNavPagerBinding createBinding() {
        // The layout is inflated with no parent, then its children are looked up in order: bottom
        // navigation, container, pager.
        final View view = getLayoutInflater().inflate(2131558439, null, false);
        // id of the child view checked last, reported when it is missing
        int missingId = 2131362282;
        final BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(view, 2131362282);
        if (bottomNavigation != null) {
            // missingId moves forward before each lookup, so the exception names the first child
            // that was not found.
            missingId = 2131362544;
            final LinearLayout containerLayout = ViewBindings.findChildViewById(view, 2131362544);
            if (containerLayout != null) {
                missingId = 2131363358;
                final ViewPager2 viewPager = ViewBindings.findChildViewById(view, 2131363358);
                if (viewPager != null) {
                    return new BottomNavPagerBinding((ConstraintLayout) view, bottomNavigation, containerLayout, viewPager);
                }
            }
        }
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(StringDecoder.get("", "").concat(resourceName));
    }

    @Override
    public void init() {
        // launchUrl comes from the starting intent and may be null or empty.
        viewModel.launchUrl = getIntent().getStringExtra(LaunchRedirectActivity.launchExtra);
        final int secondaryPage = getIntent().getIntExtra(IntentFactory.secondaryKey, -1);
        final MainPagerAdapter adapter = new MainPagerAdapter(MainActivity.this);
        // With user input off, pages change only through setCurrentItem in the currentPage
        // observer.
        binding.vpPager.setUserInputEnabled(false);
        binding.vpPager.setOffscreenPageLimit(1);
        binding.vpPager.setAdapter(adapter);
        /*Load data*/
        final DownloadFileDb db = DownloadFileDb.InstanceHolder.INSTANCE;
        // Three view-model fields share the query for unfinished downloads and two share the
        // finished one; the badge observer reads unfinishedFiles.
        viewModel.unfinishedFiles = viewModel.dataLiveData = viewModel.downloads = db.downloadDao().getFilesByCompletion(false);
        viewModel.finishedFiles = viewModel.updateData = db.downloadDao().getFilesByCompletion(true);
        if (-1 != secondaryPage) {
            viewModel.selectPage(secondaryPage);
        }
        /*Initialize*/
        if (-1 != secondaryPage && secondaryPage != 2131363126) {
            viewModel.launchSetting.postValue(new Setting(true, null));
        } else if (TextUtils.isEmpty(viewModel.launchUrl)) {
            if (!viewModel.initTaskStarted.getAndSet(true)) {
                BackgroundExecutor.SingletonHolder.INSTANCE.execute(new InitTask(this));
            }
        } else {
            viewModel.launchSetting.postValue(new Setting(true, viewModel.launchUrl));
        }
    }

    @Override
    public void setupListeners() {
        binding.bnvNavigation.setItemIconTintList(null);
        // Selection only updates the view model, whose currentPage observer then moves the pager;
        // returning true shows the item as selected.
        binding.bnvNavigation.setOnItemSelectedListener(item -> {
            viewModel.selectPage(item.getItemId());
            return true;
        });
        // With a reselection listener set, tapping the current item again comes here instead of
        // the selection listener, so selectPage is not called again.
        binding.bnvNavigation.setOnItemReselectedListener(item -> {
        });
        binding.vpPager.registerOnPageChangeCallback(pageChangeListener);
    }

    public void updateBadge(int itemId, int count) {
        // getOrCreateBadge reuses the item's badge across calls. With at most 3 characters, counts
        // over 99 show as 99+, e.g. 150; the badge is hidden for 0 or less.
        final BadgeDrawable badgeDrawable = binding.bnvNavigation.getOrCreateBadge(itemId);
        badgeDrawable.setBackgroundColor(ContextCompat.getColor(MainActivity.this, 2131099814));
        badgeDrawable.setNumber(count);
        badgeDrawable.setVerticalOffsetWithText(6);
        badgeDrawable.setMaxCharacterCount(3);
        badgeDrawable.setVisible(count > 0);
    }

    /**
     * The banner goes into llAdView with the same placement as the page-change ad; once its
     * listener's onResult fires, this activity's observers of mergedState are removed.
     */
    public void loadBannerAd() {
        AdManager.AdManagerHolder.INSTANCE.loadBanner(MainActivity.this, binding.llAdView,
                StringDecoder.get("", ""),
                AdPlacement.C.name(), false,
                new AdListener() {
                    @Override
                    public void onResult(boolean isForResult, boolean isPlacementEndActivity) {
                        viewModel.mergedState.removeObservers(MainActivity.this);
                    }

                    @Override
                    public void onAdShowFailed(int adErrorCode, @NonNull String message) {
                    }
                }, null);
    }

    @Override
    public void onBackPressed() {
        if (getOnBackPressedDispatcher().hasEnabledCallbacks()) {
            getOnBackPressedDispatcher().onBackPressed();
        } else {
            final TestDialogFragment testDialogFragment = new TestDialogFragment();
            testDialogFragment.helper = new MainHelper(this);
            // When no dispatcher callback is enabled, the dialog is shown only while resumed,
            // since committing a dialog fragment after state is saved throws.
            if (isResumed()) {
                testDialogFragment.show(getSupportFragmentManager(), "");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.vpPager.unregisterOnPageChangeCallback(pageChangeListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        viewModel.paused.setValue(Boolean.TRUE);
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.paused.setValue(Boolean.FALSE);
        viewModel.refresh();
        showPromoDialog(false);
    }

    public void showPromoDialog(boolean isShowUser) {
        final String key = StringDecoder.get("", "");
        final boolean isFirst = (boolean) MmkvStore.get(false, key);
        final String key3 = StringDecoder.get("", "");
        final long lastTime = (long) MmkvStore.get(0L, key3);
        // Shown when the user asked, or when the stored flag is false and the stored time is not
        // today. Example: flag false and time 0 (nothing stored) shows it, since 0 is not today;
        // flag true hides it unless asked.
        final boolean isToday = isShowUser || (!isFirst && !DateUtils.isToday(lastTime));
        if (isToday) {
            final RatingDialogFragment ratingDialogFragment = new RatingDialogFragment();
            ratingDialogFragment.listener = new PromoCallback(this, isShowUser);
            if (isResumed())
                ratingDialogFragment.show(getSupportFragmentManager(), "");
        }
    }

    public void showInfoDialog(AdLoadingDialog.LoadCallback callback) {
        final String key = StringDecoder.get("", "");
        final AdLoadingDialog adLoadingDialog = AdLoadingDialog.FACTORY.newInstance(key);
        adLoadingDialog.listener = new AdDialogListener(this, key, callback, adLoadingDialog);
        // When not resumed, the dialog is not shown and the callback gets false at once, so the
        // caller is not left waiting.
        if (isResumed()) {
            adLoadingDialog.show(getSupportFragmentManager(), "");
        } else {
            callback.onResult(false);
        }
        AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE,
                StringDecoder.get("", ""),
                EventType.F, null, null, null, 16);
    }

    public static void finishFromInner(MainActivity activity) {
        activity.finish();
    }

    // The rating dialog's listener: the home screen it opens the store or the feedback page from; a prompt the
    // user asked for (settings) does not count as the day's prompt.
    public static final class PromoCallback implements PromoListener {
        public final MainActivity activity;
        public final boolean skipTracking;

        public PromoCallback(MainActivity activity, boolean skipTracking) {
            this.activity = activity;
            this.skipTracking = skipTracking;
        }
    }

}
