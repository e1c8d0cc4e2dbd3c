package androidx.privacysandbox.ads.adservices.java.internal;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;

import androidx.activity.result.IntentSenderRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.Fragment;

import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.impl.mediation.debugger.ui.a.j;
import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.utils.b_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.download.center.goodtool.ui.privatefile.PrivateFileActivity;
import com.download.center.goodtool.view.db.TabDatabase;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import actions.DownloadAction;

import adapter.ItemHolder;

import async.FutureValue;
import async.ValueSource;

import app.base.BaseActivity;
import app.base.BaseDialogFragment;
import app.base.BaseFragment;

import app.ui.binding.CheckBoxFrameBinding;

import app.browse.BrowseFragment;
import app.browse.BrowserViewModel;
import app.browse.OwnerRef;

import config.ThrottledFetchException;

import coroutines.AsyncResult;

import app.dao.DownloadInfo;

import deletion.DeleteViewModel;

import app.ui.dialog.DownloadCallback;
import app.ui.dialog.TestDialogFragment;

import app.download.tasks.DownloadListFragment;
import downloads.DownloadViewModel;
import downloads.TabListener;

import tracking.EventType;

import ui.input.EditTextDialogFragment;
import ui.input.InputValidator;

import app.model.ItemGroup;

import ui.viewholder.ItemActionListener;

import app.download4.DownloadListDialog;
import app.download4.ListListener;

import logging.EventLogger;

import app.main.MainViewModel;

import app.media2.MediaFileOps;

import menu.MenuAction;

import metrics.DroppedEvent;

import app.model4.FileInfo;

import permissions.RequestCallback;

import app.privatefile.PrivateFileViewModel;

import scheduling.EventUploader;

import storage.PrivateStorage;

import strings.StringDecoder;

import sync.SyncGuard;

import targets.DeleteTarget;

import app.dialog2.TextInputDialog;

import app.event.Analytics;

import transport.EventContext;

import types.SelectionMode;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Shared callback implementation: a selects the behaviour, b and c hold the captured arguments.
public final class a_2 implements CallbackToFutureAdapter.Resolver, p_2.a_2, b_2.a_2, MediaFileOps.ResultCallback, InputValidator, ItemActionListener, RequestCallback, SyncGuard.Section, ListenerSet.Event, ValueSource.Listener, Continuation {
    public final int a;
    public final Object b;
    public final Object c;

    public a_2(int type, Object first, Object second) {
        this.a = type;
        this.b = first;
        this.c = second;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return CoroutineAdapterKt.a((AsyncResult) this.b, this.c, completer);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        com.google.firebase.remoteconfig.internal.b_2 handler = (com.google.firebase.remoteconfig.internal.b_2) this.b;
        Date date = (Date) this.c;
        int[] intervals = com.google.firebase.remoteconfig.internal.b_2.k;
        handler.getClass();
        if (task.isSuccessful()) {
            com.google.firebase.remoteconfig.internal.c_2 metadata = handler.h;
            synchronized (metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            if (exception != null) {
                if (exception instanceof ThrottledFetchException) {
                    com.google.firebase.remoteconfig.internal.c_2 metadata = handler.h;
                    synchronized (metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    com.google.firebase.remoteconfig.internal.c_2 metadata = handler.h;
                    synchronized (metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        return task;
    }

    @Override
    public final void onResult(List list, Object result, IntentSenderRequest request) {
        DeleteViewModel viewModel = (DeleteViewModel) this.b;
        DeleteTarget target = (DeleteTarget) this.c;
        List resultList = (List) result;
        viewModel.getClass();
        if (list.isEmpty()) {
            viewModel.deleted.setValue(target);
        } else if (request != null) {
            Pair pair = new Pair<>(target, request);
            viewModel.pendingRequest.setValue(pair);
        }
    }

    @Override
    public final void onItemAction(int position, Object item, Object extra) {
        switch (this.a) {
            case 10: {
                DownloadListFragment downloadListFragment = (DownloadListFragment) this.b;
                ItemHolder holder = (ItemHolder) this.c;
                MenuAction menuAction = (MenuAction) item;
                int mode = DownloadListFragment.DEFAULT_MODE;
                downloadListFragment.getClass();
                DownloadInfo downloadInfo = (DownloadInfo) holder.item;
                int titleRes = menuAction.titleRes;
                if (2131952187 == titleRes) {
                    downloadListFragment.handleAction(new DownloadAction(2, downloadInfo));
                } else if (2131952189 == titleRes) {
                    downloadListFragment.handleAction(new DownloadAction(6, downloadInfo));
                } else if (2131952181 == titleRes) {
                    DownloadViewModel downloadViewModel = (DownloadViewModel) downloadListFragment.viewModel;
                    downloadViewModel.getClass();
                    int zero = TabDatabase.ZERO;
                    TabDatabase database = TabDatabase.InstanceHolder.INSTANCE;
                    String url = downloadInfo.url;
                    TabListener tabListener = new TabListener(downloadViewModel, downloadInfo);
                    database.getClass();
                    TabDatabase.addTab(url, tabListener);
                } else if (2131952179 == titleRes) {
                    String path = downloadInfo.path;
                    TextInputDialog textInputDialog = new TextInputDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString(StringDecoder.decode("", ""), path);
                    textInputDialog.setArguments(bundle);
                    textInputDialog.listener = new androidx.core.view.inputmethod.a_2(downloadListFragment, 5);
                    if (downloadListFragment.isResumed()) {
                        textInputDialog.show(downloadListFragment.getChildFragmentManager(), "");
                    }
                } else if (2131952177 == titleRes) {
                    DownloadViewModel downloadViewModel = (DownloadViewModel) downloadListFragment.viewModel;
                    String eventName = StringDecoder.decode("", "");
                    downloadViewModel.getClass();
                    Analytics analytics = Analytics.instance;
                    EventType eventType = EventType.ACTION;
                    analytics.getClass();
                    EventLogger.logEvent(EventLogger.INSTANCE, eventName, eventType, null, null, null, 16);
                    downloadListFragment.handleAction(new DownloadAction(5, downloadInfo));
                }
                return;
            }
            default: {
                DownloadListDialog downloadListDialog = (DownloadListDialog) this.b;
                TestDialogFragment testDialogFragment = (TestDialogFragment) this.c;
                FileInfo fileInfo = (FileInfo) item;
                Integer num = (Integer) extra;
                downloadListDialog.getClass();
                if (num.intValue() == 0) {
                    ListListener listListener = downloadListDialog.host;
                    boolean checked = downloadListDialog.adapter.checked;
                    BaseDialogFragment outerDialog = ((TestDialogFragment.DismissListener) listListener).outer;
                    String classKey = TestDialogFragment.extraClassKey;
                    ((CheckBoxFrameBinding) outerDialog.binding).checkBox.setChecked(checked);
                } else if (2 == num.intValue()) {
                    if (SelectionMode.SKIP != fileInfo.sortType) {
                        if (downloadListDialog.callback != null) {
                            DownloadInfo downloadInfo = DownloadListDialog.toItemModel(fileInfo);
                            if (downloadInfo != null) {
                                OwnerRef ownerRef = (OwnerRef) downloadListDialog.callback;
                                ownerRef.getClass();
                                SelectionMode browserMode = SelectionMode.BROWSER;
                                SelectionMode selectionMode = fileInfo.sortType;
                                if (browserMode == selectionMode) {
                                    BaseFragment owner = ownerRef.owner;
                                    String tag = BrowseFragment.TAG;
                                    BrowserViewModel browserViewModel = (BrowserViewModel) owner.viewModel;
                                    browserViewModel.getClass();
                                    ItemGroup itemGroup = new ItemGroup(1);
                                    itemGroup.selected = downloadInfo;
                                    browserViewModel.tabs.setValue(itemGroup);
                                } else if (SelectionMode.DOWNLOADS == selectionMode) {
                                    BaseFragment owner = ownerRef.owner;
                                    String tag = BrowseFragment.TAG;
                                    ((MainViewModel) owner.parentViewModel).selectPage(2131363124);
                                }
                            }
                        }
                        testDialogFragment.dismissAllowingStateLoss();
                    }
                } else if (1 == num.intValue()) {
                    DownloadCallback downloadCallback = downloadListDialog.callback;
                    if (downloadCallback != null) {
                        Fragment fragment = ((OwnerRef) downloadCallback).owner;
                        String tag = BrowseFragment.TAG;
                        fragment.getClass();
                        EditTextDialogFragment editTextDialogFragment = EditTextDialogFragment.newInstance(fileInfo.title);
                        editTextDialogFragment.listener = new com.applovin.exoplayer2.callback.DispatchCallback(9, testDialogFragment, fileInfo);
                        if (fragment.isResumed()) {
                            editTextDialogFragment.show(fragment.getChildFragmentManager(), "");
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public final Object execute() {
        switch (this.a) {
            case 13: {
                EventUploader uploader = (EventUploader) this.b;
                EventContext eventContext = (EventContext) this.c;
                return uploader.eventStore.pendingFor(eventContext);
            }
            default: {
                EventUploader uploader = (EventUploader) this.b;
                Map counts = (Map) this.c;
                uploader.getClass();
                for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
                    uploader.metricsCounter.recordDropped(((Integer) entry.getValue()).intValue(), DroppedEvent.Reason.INVALID_PAYLOD,
                            (String) entry.getKey());
                }
                return null;
            }
        }
    }

    @Override
    public final void onValue(FutureValue futureValue) {
        ValueSource.Listener first = (ValueSource.Listener) this.b;
        ValueSource.Listener second = (ValueSource.Listener) this.c;
        first.onValue(futureValue);
        second.onValue(futureValue);
    }

    @Override
    public final void onDelayCall() {
        BaseActivity privateFileActivity = (PrivateFileActivity) this.b;
        List fileInfoList = (List) this.c;
        int initialPage = PrivateFileActivity.initialPage;
        ((PrivateFileViewModel) privateFileActivity.viewModel).getClass();
        MediaFileOps.deleteFiles(fileInfoList, new androidx.constraintlayout.core.state.c_2(13));
        PrivateStorage.delete(new File(PrivateStorage.rootPath()));
    }

    @Override
    public final boolean matches(String name) {
        BaseFragment downloadListFragment = (DownloadListFragment) this.b;
        DownloadInfo downloadInfo = (DownloadInfo) this.c;
        int mode = DownloadListFragment.DEFAULT_MODE;
        downloadListFragment.getClass();
        try {
            if (new File(new File(downloadInfo.path).getParentFile(), name).exists()) {
                return false;
            }
        } catch (Exception e) {
            // an unusable path does not block the rename
        }
        DownloadViewModel downloadViewModel = (DownloadViewModel) downloadListFragment.viewModel;
        downloadViewModel.getClass();
        MediaFileOps.renameItem(downloadInfo, name, new j(downloadViewModel, downloadInfo, name, 2));
        return true;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.a) {
            case 1:
                com.applovin.exoplayer2.a.a_2.v((com.applovin.exoplayer2.a.b_2.a_2) this.b, (an.a_2) this.c,
                        (com.applovin.exoplayer2.a.b_2) obj);
                return;
            case 2:
                com.applovin.exoplayer2.a.a_2.H((com.applovin.exoplayer2.a.b_2.a_2) this.b,
                        (com.applovin.exoplayer2.c.e_2) this.c, (com.applovin.exoplayer2.a.b_2) obj);
                return;
            case 3:
                com.applovin.exoplayer2.a.a_2.p((com.applovin.exoplayer2.a.b_2.a_2) this.b, (Exception) this.c,
                        (com.applovin.exoplayer2.a.b_2) obj);
                return;
            case 4:
                com.applovin.exoplayer2.a.a_2.F((com.applovin.exoplayer2.a.b_2.a_2) this.b, (String) this.c,
                        (com.applovin.exoplayer2.a.b_2) obj);
                return;
            case 5:
                com.applovin.exoplayer2.a.a_2.d0((com.applovin.exoplayer2.a.b_2.a_2) this.b,
                        (com.applovin.exoplayer2.g.a_2) this.c, (com.applovin.exoplayer2.a.b_2) obj);
                return;
            case 15:
                DefaultAnalyticsCollector.m((AnalyticsListener.EventTime) this.b, (DeviceInfo) this.c, (AnalyticsListener) obj);
                return;
            case 16:
                DefaultAnalyticsCollector.h((AnalyticsListener.EventTime) this.b, (VideoSize) this.c, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.L((AnalyticsListener.EventTime) this.b, (AudioAttributes) this.c, (AnalyticsListener) obj);
                return;
        }
    }

    @Override // com.applovin.impl.sdk.utils.b_2.a_2
    public final void onActivityCreated(Activity activity) {
        com.applovin.impl.mediation.debugger.ui.a.d_2.c((com.applovin.impl.mediation.debugger.b.a.a_2) this.b, (n_2) this.c,
                (MaxDebuggerAdUnitDetailActivity) activity);
    }
}
