/*
 * Serves as several unrelated callbacks at once, and each interface method casts the captured
 * values to the types it expects. onConfirm tears down one download and announces a pause.
 * onConsentInfoUpdateFailure reports the error to analytics and then runs a captured action.
 * onActivityCreated passes its activity on to a debugger method. Only onItemAction reads the kind,
 * choosing between a history-entry menu and a file-list row. An instance built for one interface
 * but called through another fails its casts with ClassCastException.
 */
package com.applovin.exoplayer2.callback;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwnerKt;

import app.base.BaseFragment;
import app.ui.binding.ImageRecyclerBinding;
import kotlin.jvm.functions.Function0;
import app.clipboard.ClipboardHelper;
import kotlin.collections.CollectionsKt;
import com.applovin.impl.sdk.utils.ActivityLauncher;
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import app.confirm.ConfirmDialog;
import confirm.ConfirmListener;
import app.confirm.Span;

import app.consent.CmpHandler;
import app.consent.IntentFactory;

import app.dao.DownloadInfo;


import download.DownloadManager;
import download.HlsDownloadHelper;
import download.PauseEvent;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;

import app.event.Analytics;
import app.event.Event;

import app.filelist.FileListAdapter;

import app.ui.history.HistoryActivity;
import app.ui.history.OpenWebCoroutine;

import app.list2.FileItemHolder;

import app.menu2.MenuItem2;

import app.model4.FileInfo;

import uikit.ResourceStrings;
import uikit.Snackbars;

import download.notification.NotificationHelper;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Job;

import strings.StringDecoder;

import app.tabs.TabListFragment;
import app.tabs.TabViewModel;

import ui.viewholder.ItemActionListener;

import webhistory.WebHistoryEntry;

import java.io.File;
import java.util.ArrayList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

// Callback chosen by kind, holding two captured values. The served ExoPlayer's, the SDK's shaded player's and a
// library cache's own cases are built by their own code, so only the app's cases and the debugger's are here.
public final class b0_2 implements ActivityLauncher.ActivityCallback, ItemActionListener, ConfirmListener, ConsentInformation.OnConsentInfoUpdateFailureListener {

    /**
     * Read only by onItemAction: 3 picks the history menu, and any other value picks the file
     * list.
     */
    public final int a;
    /**
     * b and c are untyped, and each callback casts them, so their real types depend on the
     * interface this instance was created for.
     */
    public final Object b;
    public final Object c;

    public b0_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public final void onConfirm() {
        BaseFragment fragment = (TabListFragment) this.b;
        DownloadInfo info = (DownloadInfo) this.c;
        int resultNone = TabListFragment.RESULT_NONE;
        ((TabViewModel) fragment.viewModel).getClass();
        File downloadDir = DownloadManager.downloadDir;
        DownloadManager.Holder.INSTANCE.getClass();
        // Hidden entries are torn down through a running helper found by taskKey. Other entries
        // are cancelled as a single OkDownload task located by id.
        if (info.isHidden) {
            HlsDownloadHelper helper = DownloadManager.findRunning(info.taskKey);
            if (helper != null) {
                // The notification is cancelled only when the helper has a listener. After that,
                // the job, every segment task, the helper's files and its scope are cancelled in
                // that order, and then the helper leaves runningList.
                if (helper.listener != null) {
                    DownloadInfo info2 = helper.config;
                    String tag = NotificationHelper.channelId;
                    NotificationHelper.Holder.instance.getClass();
                    NotificationHelper.cancelNotification(info2);
                }
                Job job = helper.job;
                if (job != null) {
                    job.cancel((java.util.concurrent.CancellationException) null);
                }
                ArrayList arrayList = helper.segments;
                // Collects each segment's task into one array so the dispatcher cancels them all
                // in a single call. An empty segment list yields an empty array.
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                for (HlsDownloadHelper.Segment segment : (ArrayList<HlsDownloadHelper.Segment>) arrayList) {
                    arrayList2.add(segment.task);
                }
                DownloadTask[] tasks = (DownloadTask[]) arrayList2.toArray(new DownloadTask[0]);
                OkDownload.with().downloadDispatcher().cancel(tasks);
                helper.deleteFiles(false);
                CoroutineScopeKt.cancel(helper.getScope(), null);
                DownloadManager.runningList.remove(helper);
            }
            // Runs even when no running helper was found, so the stored entry is dropped either
            // way.
            DownloadManager.Holder.INSTANCE.infoMap.remove(info.taskKey);
        } else {
            // The request is rebuilt from info only to get its id. That id keys taskMap as an
            // Integer and infoMap as a String, while keySet is keyed by taskKey.
            DownloadTask buildRequest = DownloadManager.buildRequest(info);
            OkDownload.with().downloadDispatcher().cancel(buildRequest);
            DownloadManager.Holder.INSTANCE.taskMap.remove(Integer.valueOf(buildRequest.getId()));
            DownloadManager.Holder.INSTANCE.infoMap.remove(String.valueOf(buildRequest.getId()));
            DownloadManager.Holder.INSTANCE.keySet.remove(info.taskKey);
        }
        // Both branches end here, so listeners get the same PauseEvent whether or not anything was
        // running.
        DownloadManager.Holder.INSTANCE.notifyListeners(new PauseEvent(0, info));
    }
    
    @Override
    public final void onActivityCreated(Activity activity) {
        // The created activity must be a MaxDebuggerAdUnitWaterfallsListActivity. It is handed,
        // together with both captured values, to a static method.
        com.applovin.impl.mediation.debugger.ui.a.d_2.b((com.applovin.impl.mediation.debugger.b.a.a_2) this.b, (com.applovin.impl.sdk.n_2) this.c, (MaxDebuggerAdUnitWaterfallsListActivity) activity);
    }
    
    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        CmpHandler cmpHandler = (CmpHandler) this.b;
        Function0 action = (Function0) this.c;
        int i = CmpHandler.ZERO;

        // The error message is sent as an event parameter. The later decode calls and getErrorCode
        // discard their results.
        String message = formError.getMessage();
        Analytics analytics = cmpHandler.analytics;
        Event newEvent = CmpHandler.newEvent(StringDecoder.decode("", ""));
        newEvent.putParam(StringDecoder.decode("", ""), message);
        analytics.getClass();
        Analytics.send(newEvent);
        StringDecoder.decode("", "");
        formError.getErrorCode();
        StringDecoder.decode("", "");
        // The captured action runs after the event is sent, once per failure.
        action.invoke();
    }

    @Override
    public final void onItemAction(int i, Object obj, Object obj2) {
        switch (this.a) {
            case 3:
                HistoryActivity activity = (HistoryActivity) this.b;
                WebHistoryEntry entry = (WebHistoryEntry) this.c;
                MenuItem2 item = (MenuItem2) obj;
                int i2 = HistoryActivity.DEFAULT_POSITION;
                // Menu items are matched by comparing item.id with fixed resource ids. An id that
                // matches none of the four branches does nothing.
                int i3 = item.id;
                if (2131952184 == i3) {
                    activity.getClass();
                    // Launched in the activity's lifecycle scope, so the coroutine is cancelled
                    // when that lifecycle is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenWebCoroutine(activity, entry, null));
                } else if (2131952189 == i3) {
                    activity.startActivity(IntentFactory.shareTextIntent(entry.url));
                } else if (2131952175 == i3) {
                    String str = entry.url;
                    activity.getClass();
                    // The snackbar shows only if copyText reports success.
                    if (ClipboardHelper.ClipboardHolder.instance.copyText(str)) {
                        Snackbars.show(((ImageRecyclerBinding) activity.binding).rootView, ResourceStrings.get(2131951937));
                    }
                } else if (2131952177 == i3) {
                    activity.getClass();
                    Span span = new Span(2131951945, 2131951951);
                    ConfirmDialog instance = ConfirmDialog.newInstance(span);
                    // The dialog's callback is another kind-3 callback capturing the same activity
                    // and entry.
                    instance.callback = new t_2(3, activity, entry);
                    instance.show(activity.getSupportFragmentManager(), "");
                }
                return;
            default:
                FileListAdapter adapter = (FileListAdapter) this.b;
                FileItemHolder holder = (FileItemHolder) this.c;
                FileInfo fileInfo = (FileInfo) obj;
                Integer num = (Integer) obj2;
                adapter.getClass();
                // obj2 must be a non-null Integer because it is unboxed here. When the code is 0,
                // the row is focused at its current adapter position and the selection is updated.
                // Every code, 0 included, is then forwarded to adapter.callback if one is set.
                if (num.intValue() == 0) {
                    adapter.focusItem(holder.getAbsoluteAdapterPosition());
                    adapter.updateSelection(fileInfo);
                }
                ItemActionListener<FileInfo, Integer> itemActionListenerVar = adapter.callback;
                if (itemActionListenerVar != null) {
                    itemActionListenerVar.onItemAction(i, fileInfo, num);
                }
        }
    }

}
