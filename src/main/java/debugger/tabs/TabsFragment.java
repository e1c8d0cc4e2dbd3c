/*
 * Shows two pages in a ViewPager2, a DownloadListFragment and then a TrackSelectionFragment, under
 * a TabLayout, with a select checkbox and three icon buttons. Pages are reached only by
 * FragmentManager tag lookup through the adapter, so each step that needs the current page skips
 * it while that page is not yet created. On each page selection, the fragment gives the page its
 * PageStateListener, copies the page's active state to the checkbox and applies the isAllChecked
 * flag. A checkbox click takes the current page's active state as the new flag and pushes it to
 * both pages.
 */
package debugger.tabs;

import com.download.center.goodtool.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import analytics.AnalyticsManager;
import app.base.BaseFragment;
import app.core.ViewModelFragment;
import app.main.MainViewModel;
import app.ui.binding.TabPagerBinding;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import strings.StringDecoder;
import tracking.EventType;

public class TabsFragment extends BaseFragment<TabPagerBinding, TabsViewModel, MainViewModel> {

    static {
        INITIAL_PAGE = 0;
    }

    public static final int INITIAL_PAGE;
    /**
     * Created once, on the first page selection that finds a page, and then reused for later
     * pages.
     */
    public PageStateListener pageListener;
    public TabsPagerAdapter pagerAdapter;
    /**
     * Last value set by a checkbox click; each page is given it through setEnabled when it becomes
     * selected.
     */
    public boolean isAllChecked = false;

    // Keeps the checkbox and the page listener in sync with the selected page
    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public final void onPageSelected(int position) {
            super.onPageSelected(position);
            attachPageListener();

            // Update the checkbox to match the current page's state
            ViewModelFragment<?, ?, ?, ?> currentFragment = pagerAdapter.getFragmentAt(binding.vpPager.getCurrentItem());
            if (currentFragment != null) {
                binding.ckSelect.setChecked(currentFragment.isActive());
                currentFragment.setEnabled(isAllChecked);
            }
        }
    };

    @Override
    public final TabPagerBinding createBinding(LayoutInflater inflater, ViewGroup container) {

        final View rootView = inflater.inflate(R.layout.fragment_files, container, false);
        // missingId is reassigned before each lookup, so a null result leaves it naming that view
        // for the exception below. For example, if select_box is found but card_badge_icon is
        // absent, the message ends with card_badge_icon's resource name. content_text must exist
        // even though it is not passed to the binding.
        int missingId = R.id.select_box;
        final AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, missingId);
        if (checkBox != null) {
            missingId = R.id.card_badge_icon;
            final AppCompatImageView leftImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, missingId);
            if (leftImage != null) {
                missingId = R.id.files_center_icon;
                final AppCompatImageView centerImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, missingId);
                if (centerImage != null) {
                    missingId = R.id.files_right_icon;
                    final AppCompatImageView rightImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, missingId);
                    if (rightImage != null) {
                        missingId = R.id.files_tabs;
                        final TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, missingId);
                        if (tabLayout != null) {
                            missingId = R.id.content_text;
                            final AppCompatTextView statusText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, missingId);
                            if (statusText != null) {
                                missingId = R.id.view_pager;
                                final ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(rootView, missingId);
                                if (viewPager2 != null) {
                                    return new TabPagerBinding((ConstraintLayout) rootView, checkBox, leftImage, centerImage, rightImage, tabLayout, viewPager2);
                                }
                            }
                        }
                    }
                }

            }
        }

        final String resName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resName));
    }

    @Override
    public final void setupListeners() {
        // Setup ViewPager adapter
        pagerAdapter = new TabsPagerAdapter(
                getChildFragmentManager(),
                getLifecycle());
        binding.vpPager.setAdapter(pagerAdapter);
        // A limit of 2 with two pages keeps both pages alive once they are built, so the tag
        // lookups keep finding them.
        binding.vpPager.setOffscreenPageLimit(2);

        // attach must come after setAdapter, because TabLayoutMediator needs an adapter. The empty
        // configuration callback sets no tab text or icon.
        TabLayoutMediator mediator = new TabLayoutMediator(binding.tlTabs, binding.vpPager, (tab, position) -> {
        });
        mediator.attach();
    }

    @Override
    public final void setupViews() {
    }

    @Override
    public final void loadData() {
        // Logs one event each time data loading runs.
        AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, StringDecoder.decode("", ""), EventType.F, null, null, null, 28);
    }

    @Override
    public final void observeData() {
        // Register page change listener
        binding.vpPager.registerOnPageChangeCallback(pageChangeListener);

        // The three image buttons get listeners that do nothing.
        binding.imgRight.setOnClickListener(v -> {
        });

        binding.imgLeft.setOnClickListener(v -> {
        });

        binding.imgAdd.setOnClickListener(v -> {
        });

        binding.ckSelect.setOnClickListener(v -> {
            // The new flag comes from the current page's isActive, not from the checkbox's checked
            // state. If no page is found, nothing changes.
            ViewModelFragment<?, ?, ?, ?> currentFragment = pagerAdapter.getFragmentAt(binding.vpPager.getCurrentItem());
            if (currentFragment != null) {
                // Sync every page with the current page's state
                this.pagerAdapter.updateFragmentsState(isAllChecked = currentFragment.isActive());
            }
        });

    }

    public final void attachPageListener() {
        // Register the page listener on the current page if it has none yet
        ViewModelFragment<?, ?, ?, ?> currentFragment = pagerAdapter.getFragmentAt(binding.vpPager.getCurrentItem());

        if (currentFragment != null) {

            // A page that already has a delegate keeps it, so repeated selections never replace
            // it.
            if (this.pageListener == null) {
                this.pageListener = new PageStateListener(this);
            }

            final PageStateListener listener = this.pageListener;
            if (currentFragment.delegate == null) {
                currentFragment.delegate = listener;
            }

        }

    }

    // Sets visibility of the left, center, right buttons and checkbox
    public final void setButtonsVisible(boolean visible) {
        // With true, imgLeft, ckSelect and imgAdd are shown and imgRight is hidden; false reverses
        // this. Hidden views use GONE, so they take no layout space.
        binding.imgLeft.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.ckSelect.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.imgAdd.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.imgRight.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and pairs with the registration in observeData.
        binding.vpPager.unregisterOnPageChangeCallback(pageChangeListener);
    }

    @Override
    public final Class<MainViewModel> getParentViewModelClass() {
        return MainViewModel.class;
    }

    @Override
    public final Class<TabsViewModel> getViewModelClass() {
        return TabsViewModel.class;
    }

}
