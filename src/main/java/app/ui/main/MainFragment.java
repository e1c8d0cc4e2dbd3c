/*
 * Hosts a ViewPager2 of browser pages and reacts to shared tab state and launch settings.
 * createBinding requires the pager view. setupListeners builds the PageAdapter, turns off swiping
 * and item animations, and registers an activity-result launcher. setupViews subscribes to
 * TabStore's position LiveData and to the parent view model's launch setting. loadData logs a
 * launch event tagged as a first or non-first launch from a stored flag, then writes that flag and
 * refreshes the download script config. pageAdapter stays null until setupListeners runs, and
 * ChangeObserver checks for that.
 */
package app.ui.main;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.main.MainViewModel;

import app.ui.binding.PagerBinding;

import app.base.BaseFragment;

import app.consent.MmkvStore;

import app.event.Category;

import analytics.AnalyticsManager;

import app.tabmanager.TabStore;

import tracking.EventType;

import parser.DownloadJsHelper;

import strings.Strings;

import app.ui.tab.RouterObserver;

import java.util.LinkedHashMap;

public class MainFragment extends BaseFragment<ViewBinding, ItemsViewModel, MainViewModel> {
    /**
     * Written by ChildAttacher with the first child of its container when an ad result arrives.
     */
    public View currentChildView;

    public PageAdapter pageAdapter;

    public boolean hasPendingSelection = false;

    public static String EXTRA_POSITION = "extra_position";

    public static String EXTRA_URL = "extra_url";

    static {
        // The static initializer replaces the literal defaults with values from Strings.decode, so
        // the literals above are not the values in use.
        EXTRA_POSITION = Strings.decode("", "");
        EXTRA_URL = Strings.decode("", "");
    }

    public ActivityResultLauncher<Intent> resultLauncher;

    public boolean tabsReady = false;

    @Override
    public final Class<ItemsViewModel> getViewModelClass() {
        return ItemsViewModel.class;
    }

    @Override
    public final Class<MainViewModel> getParentViewModelClass() {
        return MainViewModel.class;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131558654, container, false);
        // The pager is the only view the binding needs; if it is missing, a NullPointerException
        // reports it by resource name.
        ViewPager2 pager = ViewBindings.findChildViewById(view, 2131363349);
        if (pager == null) {
            String resourceName = view.getResources().getResourceName(2131363349);
            throw new NullPointerException(Strings.decode("", "").concat(resourceName));
        }
        return new PagerBinding((ConstraintLayout) view, pager);
    }

    @Override
    public final void setupListeners() {
        ((PagerBinding) binding).pager.setUserInputEnabled(false);
        // The child fragment manager ties page fragments to this fragment; ChangeObserver later
        // looks them up through the adapter's copy of it.
        pageAdapter = new PageAdapter(getChildFragmentManager(), getLifecycle());
        ((PagerBinding) binding).pager.setOffscreenPageLimit(10);
        // ViewPager2's first child is its internal RecyclerView, whose animator is tuned here so
        // page updates show at once.
        RecyclerView recyclerView = (RecyclerView) ((PagerBinding) binding).pager.getChildAt(0);
        // The cast on the next line holds for the default animator, which is a SimpleItemAnimator,
        // and would fail if another kind of animator had been set.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        ((SimpleItemAnimator)itemAnimator).setSupportsChangeAnimations(false);
        // Zero durations make adds, changes, moves and removals immediate.
        itemAnimator.setAddDuration(0);
        itemAnimator.setChangeDuration(0);
        itemAnimator.setMoveDuration(0);
        itemAnimator.setRemoveDuration(0);
        ((PagerBinding) binding).pager.setAdapter(pageAdapter);
        // registerForActivityResult has to be called before the fragment is started, so
        // registration is done during setup.
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new androidx.constraintlayout.core.state.ScreenResultCallback(this, 6));
    }

    @Override
    public final void setupViews() {
        // With this fragment as lifecycle owner, positions are delivered only while it is at least
        // started; kind 0 moves the pager to each posted position.
        TabStore.SingletonHolder.INSTANCE.stateLiveData.observe(this, new ChangeObserver(this, 0));
        parentViewModel.launchSetting.observe(this, new RouterObserver(this, 7));
    }

    @Override
    public final void observeData() {
    }

    @Override
    public final void loadData() {
        String firstLaunchKey = Strings.decode("", "");
        // Boolean.TRUE is passed along with the key, and the result picks the launch category
        // below.
        boolean isFirstLaunch = (Boolean) MmkvStore.get(Boolean.TRUE, firstLaunchKey);
        String eventName = Strings.decode("", "");
        EventType eventType = EventType.LAUNCH;
        Category category;
        if (isFirstLaunch) {
            category = Category.FIRST_LAUNCH;
        } else {
            category = Category.NON_FIRST_LAUNCH;
        }
        LinkedHashMap params;
        if (category == null) {
            params = null;
        } else {
            params = new LinkedHashMap();
            params.put(Strings.decode("", ""), category.label);
        }
        // 16 is the default-argument mask of the tracking call.
        if (params == null) {
            AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, eventName, eventType, null, null, null, 16);
        } else {
            AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, eventName, eventType, params, null, null, 16);
        }
        // FALSE is stored only after the launch event has been logged.
        MmkvStore.put(Strings.decode("", ""), Boolean.FALSE);
        DownloadJsHelper.refreshConfig();
    }
}
