package com.applovin.exoplayer2.h;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import com.applovin.exoplayer2.callback.b0_2;
import com.download.center.goodtool.ui.square.LogActivity;
import com.download.center.goodtool.ui.square.MarkActivity;
import com.download.center.goodtool.view.db.MarkDb;
import com.download.center.goodtool.view.db.TabDatabase;
import com.google.android.exoplayer2.offline.ProgressiveDownloader;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.event.AdPlacement;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.browse.BrowseFragment;
import app.browse.BrowserViewModel;
import browser.MarkAddCallback;
import callback.DownloadSelectionListener;
import app.clipboard.ClipboardHelper;
import app.ads.config.RemoteConfigManager;
import databinding.DownloadListBinding;
import databinding.DownloadTabBinding;
import databinding.HistoryBinding;
import databinding.SplashBinding;
import dialog.AdLoadingDialog;
import app.dao.DownloadInfo;
import downloads.DownloadTabCallback;
import downloads.DownloadTabFragment;
import app.ui.history.HistoryActivity;
import app.ui.history.OpenWebCoroutine;
import ui.viewholder.ItemActionListener;
import app.ui.main.MainFragment;
import manager.DownloadJob;
import download.DownloadManager;
import choice.ChoiceItem;
import app.menu2.PopupMenuConfig;
import app.menu2.MenuItem2;
import app.video2.VideoUrlClassifier;
import app.ui.popup2.ItemPopupWindow;
import splash.SplashActivity;
import strings.StringHelper;
import data.history.HistoryEntry;
import app.tabs.TabListFragment;
import app.tabs.TabViewModel;
import ui.popup.PopupOptions;
import ui.popup.TaskWrapper;
import app.download.TrackSelectionFragment;
import app.consent.CmpHandler;
import app.consent.IntentFactory;
import app.consent.NotifyPermitRequestHelper;
import util.Prefs;
import util.TaskExecutor;
import app.main.MainViewModel;
import app.browser.BrowserChromeClient;
import webhistory.WebHistoryEntry;

import hb.o0;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

public final class l0_2 implements s_2.a_2, com.applovin.exoplayer2.c.i.a_2,
    com.applovin.impl.sdk.j.a_2, com.applovin.impl.privacy.a.c_2.b_2,
    OnSuccessListener, ItemActionListener, aa.g_2.b_2, CmpHandler.CmpCallback,
    TabDatabase.EmptyCallback, AdLoadingDialog.LoadCallback, ActivityResultCallback,
    y8.b_2.a_2, x8.n_2.a_2, CacheWriter.ProgressListener,
    AccessibilityManagerCompat.TouchExplorationStateChangeListener, gb.b_2,
    Continuation, af.d_2.b_2 {

    public final int type;
    public final Object target;

    public l0_2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onBlackViewDetected(View view) {
        com.applovin.impl.adview.activity.b.a_2.g((com.applovin.impl.adview.activity.b.a_2) this.target, view);
    }

    @Override
    public final void a(gb.a_2 handler) {
        db.a_2 provider = (db.a_2) this.target;
        synchronized (provider) {
            Object delegate = provider.b;
            if (delegate instanceof gb.c_2) {
                provider.c.add(handler);
            }
            provider.b.a(handler);
        }
    }

    @Override
    public final Object apply(Object obj) {
        Map map = (Map) this.target;
        Cursor cursor = (Cursor) obj;
        n8.c_2 encoding = x8.n_2.x;
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            Set set = (Set) map.get(id);
            if (set == null) {
                set = new HashSet();
                map.put(id, set);
            }
            set.add(new x8.n_2.b_2(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    @Override
    public final void onActivityResult(Object obj) {
        NotifyPermitRequestHelper notifyPermitRequestHelper = (NotifyPermitRequestHelper) this.target;
        ActivityResult activityResult = (ActivityResult) obj;
        hg.l function1 = notifyPermitRequestHelper.settingsCallback;
        if (function1 != null) {
            function1.invoke(activityResult);
        }
    }

    @Override
    public final void onImpression(View view) {
        com.vungle.ads.b_2.d((com.vungle.ads.b_2) this.target, view);
    }

    @Override
    public final void onProgress(long requestLength, long bytesCached, long newBytesCached) {
        ProgressiveDownloader.a((ProgressiveDownloader) this.target, requestLength, bytesCached, newBytesCached);
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        ka.l delegate = (ka.l) this.target;
        TextView textView = delegate.h;
        // Only views without an input type follow the touch exploration state
        if (textView != null && textView.getInputType() == 0) {
            ViewCompat.setImportantForAccessibility(delegate.d, enabled ? 2 : 1);
        }
    }

    @Override
    public final void onFlowCompleted(com.applovin.impl.privacy.a.c_2.a_2 result) {
        com.applovin.impl.privacy.a.c_2.d((com.applovin.impl.privacy.a.c_2) this.target, result);
    }

    @Override
    public final void onResult(boolean state) {
        BrowseFragment.BrowserCallbacks browserCallbacks = (BrowseFragment.BrowserCallbacks) this.target;
        BaseFragment owner = browserCallbacks.owner;
        String tag = BrowseFragment.TAG;
        ((MainViewModel) owner.sharedViewModel).fullscreen.set(false);
        BrowseFragment.toggleChrome(browserCallbacks.owner, true);
        BrowseFragment browseFragment = browserCallbacks.owner;
        BrowserViewModel.updateTab(browseFragment.currentTab, StringHelper.combine("", ""));
        ((BrowserViewModel) browserCallbacks.owner.viewModel).refresh();
        BrowserChromeClient browserChromeClient = browserCallbacks.owner.webView.chromeClient;
        if (browserChromeClient != null) {
            browserChromeClient.pendingUrl = "";
        }
    }

    public final void setLoadingVisible(boolean visible) {
        BaseActivity splashActivity = (SplashActivity) this.target;
        int defaultStatus = SplashActivity.defaultStatus;
        if (visible) {
            ((SplashBinding) splashActivity.binding).loadingView.setVisibility(View.VISIBLE);
        } else {
            ((SplashBinding) splashActivity.binding).loadingView.setVisibility(View.GONE);
        }
        ((SplashBinding) splashActivity.binding).contentView.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public final void onItemAction(int position, Object data, Object extra) {
        switch (type) {
            case 6: {
                HistoryActivity historyActivity = (HistoryActivity) this.target;
                WebHistoryEntry entry = (WebHistoryEntry) data;
                int action = (Integer) extra;
                int defaultPosition = HistoryActivity.DEFAULT_POSITION;
                if (action == 0) {
                    ItemPopupWindow popupWindow = new PopupMenuConfig(historyActivity);
                    popupWindow.listener = new b0_2(3, historyActivity, entry);
                    popupWindow.showAtPosition(((HistoryBinding) historyActivity.binding).recyclerView, position);
                } else if (1 == action) {
                    rg.f_2.d(LifecycleOwnerKt.getLifecycleScope(historyActivity), null, null, new OpenWebCoroutine(historyActivity, entry, null), 3);
                }
                return;
            }
            case 8: {
                TrackSelectionFragment trackSelectionFragment = (TrackSelectionFragment) this.target;
                Integer actionValue = (Integer) extra;
                int defaultValue = TrackSelectionFragment.DEFAULT_VALUE;
                int action = actionValue;
                if (action == 1) {
                    trackSelectionFragment.startActivity(IntentFactory.newPlayerIntent((DownloadInfo) data, AdPlacement.B.name()));
                } else if (action == 2) {
                    TaskWrapper taskWrapper = new TaskWrapper(position, (DownloadInfo) data);
                    ItemPopupWindow popupOptions = new PopupOptions(trackSelectionFragment.requireContext());
                    popupOptions.listener = new com.applovin.exoplayer2.a.y_2(5, trackSelectionFragment, taskWrapper);
                    popupOptions.showAtPosition(((DownloadListBinding) trackSelectionFragment.binding).recyclerView, position);
                } else if (action == 3) {
                    DownloadSelectionListener selectionListener = trackSelectionFragment.selectionListener;
                    if (selectionListener != null) {
                        boolean allSelected = trackSelectionFragment.listAdapter.isAllSelected();
                        BaseFragment tabFragment = ((DownloadTabCallback) selectionListener).fragment;
                        int tabDefault = DownloadTabFragment.DEFAULT_VALUE;
                        ((DownloadTabBinding) tabFragment.binding).selectAllCheckBox.setChecked(allSelected);
                    }
                } else if (action == 7) {
                    DownloadSelectionListener selectionListener = trackSelectionFragment.selectionListener;
                    if (selectionListener != null) {
                        boolean checked = (Boolean) data;
                        DownloadTabCallback tabCallback = (DownloadTabCallback) selectionListener;
                        DownloadTabFragment tabFragment = tabCallback.fragment;
                        int tabDefault = DownloadTabFragment.DEFAULT_VALUE;
                        tabFragment.updateSelectMode(checked);
                        tabCallback.fragment.selectMode = checked;
                    }
                }
                return;
            }
            case 9: {
                BaseFragment tabListFragment = (TabListFragment) this.target;
                MenuItem2 menuItem = (MenuItem2) data;
                int resultNone = TabListFragment.RESULT_NONE;
                TabViewModel tabViewModel = (TabViewModel) tabListFragment.viewModel;
                List<DownloadInfo> downloads = ((MainViewModel) tabListFragment.sharedViewModel).downloads.getValue();
                int id = menuItem.id;
                if (2131952185 == id) {
                    tabViewModel.reportEvent(StringHelper.combine("", ""));
                    File rootDir = DownloadManager.ROOT_DIR;
                    for (DownloadJob job : (ArrayList<DownloadJob>) DownloadManager.jobs) {
                        job.cancel();
                    }
                    ae.e_2 dispatcher = vd.e_2.a().a;
                    dispatcher.h.incrementAndGet();
                    ArrayList list = new ArrayList<>();
                    for (be.e_2 call : dispatcher.b) {
                        list.add(call.t);
                    }
                    for (be.e_2 call : dispatcher.c) {
                        list.add(call.t);
                    }
                    for (be.e_2 call : dispatcher.d) {
                        list.add(call.t);
                    }
                    if (!list.isEmpty()) {
                        dispatcher.b((wd.a_2[]) list.toArray(new vd.c_2[list.size()]));
                    }
                    dispatcher.h.decrementAndGet();
                } else if (2131952188 == id) {
                    tabViewModel.reportEvent(StringHelper.combine("", ""));
                    File rootDir = DownloadManager.ROOT_DIR;
                    DownloadManager.Holder.INSTANCE.startAll(downloads);
                }
                return;
            }
            default: {
                BrowseFragment browseFragment = (BrowseFragment) this.target;
                MenuItem2 menuItem = (MenuItem2) data;
                String tag = BrowseFragment.TAG;
                int id = menuItem.id;
                if (2131952183 == id) {
                    BrowserViewModel browserViewModel = (BrowserViewModel) browseFragment.viewModel;
                    browserViewModel.logEvent(StringHelper.combine("", ""));
                    HistoryEntry historyEntry = new HistoryEntry();
                    historyEntry.time = System.currentTimeMillis();
                    int zero = TabDatabase.ZERO;
                    TabDatabase tabDatabase = TabDatabase.InstanceHolder.INSTANCE;
                    TaskExecutor.Holder.INSTANCE.execute(new androidx.room.b_2(tabDatabase, null, historyEntry, 8));
                } else if (2131952182 == id) {
                    ((BrowserViewModel) browseFragment.viewModel).logEvent(StringHelper.combine("", ""));
                    MainFragment mainFragment = (MainFragment) browseFragment.requireParentFragment();
                    Intent intent = new Intent(mainFragment.requireActivity(), LogActivity.class);
                    mainFragment.resultLauncher.launch(intent);
                } else if (2131952174 == id) {
                    ((BrowserViewModel) browseFragment.viewModel).logEvent(StringHelper.combine("", ""));
                    MainFragment mainFragment = (MainFragment) browseFragment.requireParentFragment();
                    Intent intent = new Intent(mainFragment.requireActivity(), MarkActivity.class);
                    mainFragment.resultLauncher.launch(intent);
                } else if (2131952173 == id) {
                    BrowserViewModel browserViewModel = (BrowserViewModel) browseFragment.viewModel;
                    browserViewModel.logEvent(StringHelper.combine("", ""));
                    ChoiceItem choiceItem = new ChoiceItem();
                    choiceItem.url = browserViewModel.url;
                    choiceItem.time = System.currentTimeMillis();
                    choiceItem.title = browserViewModel.title;
                    choiceItem.siteType = new VideoUrlClassifier(browserViewModel.url).getSiteType();
                    int start = MarkDb.START;
                    MarkDb markDb = MarkDb.DatabaseHolder.INSTANCE;
                    MarkAddCallback markAddCallback = new MarkAddCallback(browserViewModel);
                    TaskExecutor.Holder.INSTANCE.execute(new androidx.room.a_2(markDb, choiceItem, markAddCallback, 6));
                } else if (2131952175 == id) {
                    BrowserViewModel browserViewModel = (BrowserViewModel) browseFragment.viewModel;
                    browserViewModel.logEvent(StringHelper.combine("", ""));
                    if (ClipboardHelper.Holder.INSTANCE.copyText(browserViewModel.currentUrl.getValue())) {
                        browserViewModel.toastMessage.setValue(2131951937);
                    }
                } else if (2131952178 == id) {
                    BrowserViewModel browserViewModel = (BrowserViewModel) browseFragment.viewModel;
                    browserViewModel.logEvent(StringHelper.combine("", ""));
                    Prefs.putBoolean(StringHelper.combine("", ""), !menuItem.checked);
                    browserViewModel.settingChanged.setValue(1);
                } else if (2131952191 == id) {
                    ((BrowserViewModel) browseFragment.viewModel).logEvent(StringHelper.combine("", ""));
                    browseFragment.startActivity(IntentFactory.shareTextIntent(((BrowserViewModel) browseFragment.viewModel).currentUrl.getValue()));
                } else if (2131952190 == id) {
                    ((BrowserViewModel) browseFragment.viewModel).logEvent(StringHelper.combine("", ""));
                    browseFragment.startActivity(IntentFactory.shareTextIntent(StringHelper.combine("", "")));
                }
                return;
            }
        }
    }

    @Override
    public final Object execute() {
        w8.j uploader = (w8.j) this.target;
        for (q8.s_2 transportContext : uploader.b.C()) {
            uploader.c.b(transportContext, 1);
        }
        return null;
    }

    @Override
    public final Object then(Task task) {
        TaskCompletionSource completionSource = (TaskCompletionSource) this.target;
        ExecutorService executorService = o0.a;
        if(task.isSuccessful()) {
            completionSource.trySetResult(task.getResult());
        }
        else if(task.getException() != null) {
            completionSource.trySetException(task.getException());
        }
        return null;
    }

    @Override
    public final void onSuccess(Object o2) {
        hg.l function1 = (hg.l) this.target;
        RemoteConfigManager.Companion companion = RemoteConfigManager.Companion;
        function1.invoke(o2);
    }

    @Override
    public final s_2 createProgressiveMediaExtractor() {
        return u_2.a_2.b((com.applovin.exoplayer2.e.l) this.target);
    }

    @Override
    public final void releaseOutputBuffer(com.applovin.exoplayer2.c.i outputBuffer) {
        com.applovin.exoplayer2.i.c_2.a((com.applovin.exoplayer2.i.c_2) this.target, (com.applovin.exoplayer2.i.k) outputBuffer);
    }
}
