/*
 * Routes callbacks from several sources to one stored target object: item and menu actions from
 * lists and popups, a Play-services Task success, an activity result, a boolean result and
 * loading-state changes. Each interface method casts target to the one class it serves, and only
 * onItemAction reads type. There it picks between history rows, download-track rows, download-list
 * menu items and, for any other type, the browser's overflow menu. The instance holds only its two
 * final fields, so whoever builds it must pair each type with a target of the matching class, or
 * the first cast throws ClassCastException.
 */
package com.applovin.exoplayer2.h;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;

import com.applovin.exoplayer2.callback.b0_2;
import com.download.center.goodtool.ui.square.LogActivity;
import com.download.center.goodtool.ui.square.MarkActivity;
import com.download.center.goodtool.view.db.MarkDb;
import com.download.center.goodtool.view.db.TabDatabase;
import com.google.android.gms.tasks.OnSuccessListener;

import app.event.AdPlacement;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.browse.BrowseFragment;
import app.browse.BrowserViewModel;
import app.browse.TabDbCallback;
import app.core.EventLogger;
import app.clipboard.ClipboardHelper;
import app.ads.config.RemoteConfigManager;
import app.ui.binding.ButtonRecyclerBinding;
import app.ui.binding.ImageRecyclerBinding;
import app.ui.binding.TabPagerBinding;
import app.ui.binding.ProgressBinding;
import dialog.AdLoadingDialog;
import app.dao.DownloadInfo;
import debugger.tabs.PageStateListener;
import debugger.tabs.TabsFragment;
import app.ui.history.HistoryActivity;
import app.ui.history.OpenWebCoroutine;
import ui.viewholder.ItemActionListener;
import app.ui.main.MainFragment;
import download.DownloadManager;
import download.HlsDownloadHelper;
import choice.ChoiceItem;
import app.menu2.PopupMenuConfig;
import app.menu2.MenuItem2;
import app.video2.VideoUrlClassifier;
import app.ui.popup2.ItemPopupWindow;
import splash.SplashActivity;
import strings.StringDecoder;
import data.history.HistoryEntry;
import app.tabs.TabListFragment;
import app.tabs.TabViewModel;
import ui.popup.PopupOptions;
import ui.popup.TaskWrapper;
import app.download.TrackSelectionFragment;
import app.consent.CmpHandler;
import app.consent.IntentFactory;
import app.consent.NotifyPermitRequestHelper;
import app.consent.BackgroundExecutor;
import app.consent.MmkvStore;
import app.main.MainViewModel;
import app.browser.BrowserChromeClient;
import webhistory.WebHistoryEntry;

import com.liulishuo.okdownload.OkDownload;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// One of several callbacks, chosen by type, on target. The served libraries' and the SDKs' own cases
// (Firebase, transport, ExoPlayer, Material, Vungle, AppLovin) are built by their own code, so only the app's cases are here.
public final class l0_2 implements OnSuccessListener, ItemActionListener, CmpHandler.CmpCallback,
    TabDatabase.EmptyCallback, AdLoadingDialog.LoadCallback, ActivityResultCallback {

    /**
     * Read only by onItemAction: 6, 8 and 9 select their own branches, and every other value falls
     * to the browser-menu branch.
     */
    public final int type;
    /**
     * Cast to a different concrete class by each method, so one instance serves only the callback
     * whose class matches what was stored here.
     */
    public final Object target;

    /**
     * Argument order is target first, then type, which is the reverse of the field order.
     */
    public l0_2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The type field is ignored here; target must be the helper whose settingsCallback
        // receives the result.
        NotifyPermitRequestHelper notifyPermitRequestHelper = (NotifyPermitRequestHelper) this.target;
        ActivityResult activityResult = (ActivityResult) obj;
        // The callback is optional, so a result that arrives while settingsCallback is null is
        // dropped without effect.
        Function1 function1 = notifyPermitRequestHelper.settingsCallback;
        if (function1 != null) {
            function1.invoke(activityResult);
        }
    }

    @Override
    public final void onResult(boolean state) {
        // The boolean argument is never read, so true and false both run the same reset.
        BrowseFragment.BrowserCallbacks browserCallbacks = (BrowseFragment.BrowserCallbacks) this.target;
        BaseFragment owner = browserCallbacks.owner;
        String tag = BrowseFragment.TAG;
        ((MainViewModel) owner.parentViewModel).fullscreen.set(false);
        BrowseFragment.toggleChrome(browserCallbacks.owner, true);
        BrowseFragment browseFragment = browserCallbacks.owner;
        // The tab URL is reset before the view model's session is cleared, and both run on the
        // owning BrowseFragment.
        BrowserViewModel.setTabUrl(browseFragment.resourceItem, StringDecoder.decode("", ""));
        ((BrowserViewModel) browserCallbacks.owner.viewModel).clearSession();
        BrowserChromeClient browserChromeClient = browserCallbacks.owner.previewController.chromeClient;
        // The chrome client may not exist yet, and in that case the remembered URL is left
        // untouched.
        if (browserChromeClient != null) {
            browserChromeClient.lastNavigatedUrl = "";
        }
    }

    /**
     * Exactly one of the two indicators shows: true shows appProgress and hides progressBar, false
     * does the reverse.
     */
    public final void setLoadingVisible(boolean visible) {
        BaseActivity splashActivity = (SplashActivity) this.target;
        int defaultStatus = SplashActivity.defaultStatus;
        // GONE removes appProgress from layout when hidden, while progressBar is hidden with
        // INVISIBLE and so keeps its space.
        if (visible) {
            ((ProgressBinding) splashActivity.binding).appProgress.setVisibility(View.VISIBLE);
        } else {
            ((ProgressBinding) splashActivity.binding).appProgress.setVisibility(View.GONE);
        }
        ((ProgressBinding) splashActivity.binding).progressBar.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public final void onItemAction(int position, Object data, Object extra) {
        // The data and extra arguments mean something different in each branch, and each branch
        // casts them to the types its list or menu supplies.
        switch (type) {
            case 6: {
                HistoryActivity historyActivity = (HistoryActivity) this.target;
                WebHistoryEntry entry = (WebHistoryEntry) data;
                // extra must be a non-null Integer, because unboxing a null here throws
                // NullPointerException.
                int action = (Integer) extra;
                int defaultPosition = HistoryActivity.DEFAULT_POSITION;
                // Action 0 opens a per-entry popup anchored to the row at position in rvList,
                // action 1 opens the entry, and any other action does nothing.
                if (action == 0) {
                    ItemPopupWindow popupWindow = new PopupMenuConfig(historyActivity);
                    popupWindow.itemAdapter = new b0_2(3, historyActivity, entry);
                    popupWindow.showAtPosition(((ImageRecyclerBinding) historyActivity.binding).rvList, position);
                } else if (1 == action) {
                    // Runs on the activity's lifecycle scope, so the coroutine is cancelled if the
                    // activity is destroyed before it finishes.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(historyActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenWebCoroutine(historyActivity, entry, null));
                }
                return;
            }
            case 8: {
                TrackSelectionFragment trackSelectionFragment = (TrackSelectionFragment) this.target;
                Integer actionValue = (Integer) extra;
                int defaultValue = TrackSelectionFragment.DEFAULT_VALUE;
                // Action 1 plays the item, 2 shows its options popup, 3 syncs the select-all box,
                // 7 toggles selection mode, and other values are ignored.
                int action = actionValue;
                if (action == 1) {
                    trackSelectionFragment.startActivity(IntentFactory.newPlayerIntent((DownloadInfo) data, AdPlacement.B.name()));
                } else if (action == 2) {
                    // Keeps the row position with the item so the popup's choices can refer back
                    // to the row that was tapped.
                    TaskWrapper taskWrapper = new TaskWrapper(position, (DownloadInfo) data);
                    ItemPopupWindow popupOptions = new PopupOptions(trackSelectionFragment.requireContext());
                    popupOptions.itemAdapter = new com.applovin.exoplayer2.a.y_2(5, trackSelectionFragment, taskWrapper);
                    popupOptions.showAtPosition(((ButtonRecyclerBinding) trackSelectionFragment.binding).listRecycler, position);
                } else if (action == 3) {
                    EventLogger selectionListener = trackSelectionFragment.delegate;
                    // Both selection branches do nothing until a delegate is set, and the delegate
                    // must be a PageStateListener or the cast fails.
                    if (selectionListener != null) {
                        boolean allSelected = trackSelectionFragment.adapter.isAllSelected();
                        BaseFragment tabFragment = ((PageStateListener) selectionListener).fragment;
                        int tabDefault = TabsFragment.INITIAL_PAGE;
                        ((TabPagerBinding) tabFragment.binding).ckSelect.setChecked(allSelected);
                    }
                } else if (action == 7) {
                    EventLogger selectionListener = trackSelectionFragment.delegate;
                    if (selectionListener != null) {
                        // For action 7, data carries the new checked state as a Boolean instead of
                        // a DownloadInfo.
                        boolean checked = (Boolean) data;
                        PageStateListener tabCallback = (PageStateListener) selectionListener;
                        TabsFragment tabFragment = tabCallback.fragment;
                        int tabDefault = TabsFragment.INITIAL_PAGE;
                        tabFragment.setButtonsVisible(checked);
                        // The flag is stored after the buttons change, so later reads of
                        // isAllChecked match what is shown.
                        tabCallback.fragment.isAllChecked = checked;
                    }
                }
                return;
            }
            case 9: {
                BaseFragment tabListFragment = (TabListFragment) this.target;
                MenuItem2 menuItem = (MenuItem2) data;
                int resultNone = TabListFragment.RESULT_NONE;
                TabViewModel tabViewModel = (TabViewModel) tabListFragment.viewModel;
                // The download list is read once before the id check, and getValue returns null if
                // the LiveData was never set.
                List<DownloadInfo> downloads = ((MainViewModel) tabListFragment.parentViewModel).downloads.getValue();
                int id = menuItem.id;
                // Menu ids are compared one at a time, and an id matching none of them does
                // nothing.
                if (2131952185 == id) {
                    tabViewModel.reportEvent(StringDecoder.decode("", ""));
                    File rootDir = DownloadManager.downloadDir;
                    // Each running HLS job is paused first, and only then does the OkDownload
                    // dispatcher cancel all of its tasks, so both kinds of download stop.
                    for (HlsDownloadHelper job : DownloadManager.runningList) {
                        job.pause();
                    }
                    OkDownload.with().downloadDispatcher().cancelAll();
                } else if (2131952188 == id) {
                    tabViewModel.reportEvent(StringDecoder.decode("", ""));
                    File rootDir = DownloadManager.downloadDir;
                    // Restarts downloads from the list captured above, not from a fresh read of
                    // the LiveData.
                    DownloadManager.Holder.INSTANCE.startTasks(downloads);
                }
                return;
            }
            default: {
                BrowseFragment browseFragment = (BrowseFragment) this.target;
                MenuItem2 menuItem = (MenuItem2) data;
                String tag = BrowseFragment.TAG;
                int id = menuItem.id;
                // Every matched branch logs its event before doing its work.
                if (2131952183 == id) {
                    BrowserViewModel browserViewModel = (BrowserViewModel) browseFragment.viewModel;
                    browserViewModel.logEvent(StringDecoder.decode("", ""));
                    // Only the timestamp is set on the new entry before it is handed to the
                    // background executor with the database singleton, so no database work runs on
                    // the calling thread.
                    HistoryEntry historyEntry = new HistoryEntry();
                    historyEntry.timestamp = System.currentTimeMillis();
                    int zero = TabDatabase.ZERO;
                    TabDatabase tabDatabase = TabDatabase.InstanceHolder.INSTANCE;
                    BackgroundExecutor.SingletonHolder.INSTANCE.execute(new androidx.room.b_2(tabDatabase, null, historyEntry, 8));
                } else if (2131952182 == id) {
                    ((BrowserViewModel) browseFragment.viewModel).logEvent(StringDecoder.decode("", ""));
                    // requireParentFragment throws if this fragment has no parent, and the cast
                    // needs that parent to be MainFragment.
                    MainFragment mainFragment = (MainFragment) browseFragment.requireParentFragment();
                    Intent intent = new Intent(mainFragment.requireActivity(), LogActivity.class);
                    // Launching through the parent's resultLauncher delivers the result to
                    // MainFragment, not to BrowseFragment.
                    mainFragment.resultLauncher.launch(intent);
                } else if (2131952174 == id) {
                    ((BrowserViewModel) browseFragment.viewModel).logEvent(StringDecoder.decode("", ""));
                    MainFragment mainFragment = (MainFragment) browseFragment.requireParentFragment();
                    Intent intent = new Intent(mainFragment.requireActivity(), MarkActivity.class);
                    mainFragment.resultLauncher.launch(intent);
                } else if (2131952173 == id) {
                    BrowserViewModel browserViewModel = (BrowserViewModel) browseFragment.viewModel;
                    browserViewModel.logEvent(StringDecoder.decode("", ""));
                    ChoiceItem choiceItem = new ChoiceItem();
                    // url and the site type both come from pendingUrl, while title is filled with
                    // currentUrl instead.
                    choiceItem.url = browserViewModel.pendingUrl;
                    choiceItem.time = System.currentTimeMillis();
                    choiceItem.title = browserViewModel.currentUrl;
                    choiceItem.siteType = new VideoUrlClassifier(browserViewModel.pendingUrl).getSiteType();
                    int start = MarkDb.START;
                    MarkDb markDb = MarkDb.DatabaseHolder.database;
                    TabDbCallback markAddCallback = new TabDbCallback(browserViewModel);
                    // The insert runs on the background executor, and TabDbCallback hands the
                    // outcome back to the same view model.
                    BackgroundExecutor.SingletonHolder.INSTANCE.execute(new androidx.room.DeferredCall(markDb, choiceItem, markAddCallback, 6));
                } else if (2131952175 == id) {
                    BrowserViewModel browserViewModel = (BrowserViewModel) browseFragment.viewModel;
                    browserViewModel.logEvent(StringDecoder.decode("", ""));
                    // The toast is posted only when copyText reports success.
                    if (ClipboardHelper.ClipboardHolder.instance.copyText(browserViewModel.pendingUrl)) {
                        browserViewModel.toastMessage.setValue(2131951937);
                    }
                } else if (2131952178 == id) {
                    BrowserViewModel browserViewModel = (BrowserViewModel) browseFragment.viewModel;
                    browserViewModel.logEvent(StringDecoder.decode("", ""));
                    // menuItem.checked still holds the state from before the tap, so its negation
                    // is stored, and navigationAction is set afterwards so readers see the new
                    // value.
                    MmkvStore.put(StringDecoder.decode("", ""), !menuItem.checked);
                    browserViewModel.navigationAction.setValue(1);
                } else if (2131952191 == id) {
                    ((BrowserViewModel) browseFragment.viewModel).logEvent(StringDecoder.decode("", ""));
                    // Shares the pending URL as plain text through an activity started from this
                    // fragment.
                    browseFragment.startActivity(IntentFactory.shareTextIntent(((BrowserViewModel) browseFragment.viewModel).pendingUrl));
                } else if (2131952190 == id) {
                    ((BrowserViewModel) browseFragment.viewModel).logEvent(StringDecoder.decode("", ""));
                    browseFragment.startActivity(IntentFactory.shareTextIntent(StringDecoder.decode("", "")));
                }
                return;
            }
        }
    }

    @Override
    public final void onSuccess(Object o2) {
        // type is ignored here; target must be a Function1, or this cast throws.
        Function1 function1 = (Function1) this.target;
        RemoteConfigManager.Companion companion = RemoteConfigManager.Companion;
        // The Task result is passed on unchanged, including null when the Task succeeded with no
        // value.
        function1.invoke(o2);
    }

}
