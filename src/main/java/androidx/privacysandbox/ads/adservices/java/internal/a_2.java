/*
 * Holds one callback object whose behaviour depends on which interface method is called and, for
 * item actions, on kind. The constructor stores kind and two captured objects, and each method
 * casts first and second to the types its caller pairs with it, so a mismatched pairing fails with
 * a ClassCastException. Results flow outward into view-model live data, new dialogs, permission
 * requests, file operations or a debugger helper. None of the methods writes to the object's own
 * fields after construction.
 */
package androidx.privacysandbox.ads.adservices.java.internal;

import android.app.Activity;
import android.os.Bundle;
import android.util.Pair;

import androidx.activity.result.IntentSenderRequest;
import androidx.fragment.app.Fragment;

import com.applovin.impl.mediation.debugger.ui.a.j;
import com.applovin.impl.sdk.n_2;
import com.applovin.impl.sdk.utils.ActivityLauncher;
import com.applovin.impl.mediation.debugger.ui.adunit.AdUnitDetailActivity;
import com.download.center.goodtool.ui.privatefile.PrivateFileActivity;
import com.download.center.goodtool.view.db.TabDatabase;

import model3.TaggedKey;

import app.buffer.DataHolder;

import app.base.BaseActivity;
import app.base.BaseDialogFragment;
import app.base.BaseFragment;

import app.ui.binding.CheckBoxFrameBinding;

import app.browse.BrowseFragment;
import app.browse.BrowserViewModel;
import app.browse.OwnerRef;

import app.dao.DownloadInfo;

import model2.SavedState;

import app.ui.dialog.DownloadCallback;
import app.ui.dialog.TestDialogFragment;

import app.download.tasks.DownloadListFragment;
import app.download.tasks.DownloadViewModel;
import app.download.tasks.TabItemListener;

import tracking.EventType;

import ui.input.EditTextDialogFragment;
import ui.input.InputValidator;

import app.model.ItemGroup;

import ui.viewholder.ItemActionListener;

import app.download4.DownloadListDialog;
import app.download4.ListListener;

import analytics.AnalyticsManager;

import app.main.MainViewModel;

import app.media2.MediaFileOps;

import app.menu2.MenuItem2;

import app.model4.FileInfo;

import confirm.ConfirmListener;

import app.privatefile.PrivateFileViewModel;

import storage.PrivateStorage;

import strings.StringDecoder;

import app.dialog2.TextInputDialog;

import app.event.Analytics;

import selection.SelectionMode;

import java.io.File;
import java.util.List;

// Shared callback implementation: kind selects the behaviour, first and second hold the captured arguments.
// Callback chosen by kind, holding two captured values. The served libraries' own cases (concurrent futures, Firebase,
// transport, ExoPlayer) and the SDK's shaded player's are built by their own code, so only the app's cases and the
// debugger's are here.
public final class a_2 implements ActivityLauncher.ActivityCallback, MediaFileOps.ResultCallback, InputValidator, ItemActionListener, ConfirmListener {
    /**
     * Read only by onItemAction to pick a branch; every other method ignores it and relies on the
     * captured values alone.
     */
    public final int kind;
    /**
     * Captured receiver, such as a view model, fragment, dialog or activity, depending on which
     * method the caller uses.
     */
    public final Object first;
    /**
     * Captured payload that goes with first, such as the target state, the item, the file list or
     * a partner dialog.
     */
    public final Object second;

    public a_2(int type, Object first, Object second) {
        this.kind = type;
        this.first = first;
        this.second = second;
    }

    /**
     * Publishes to the view model according to the returned list. An empty list posts the target
     * alone, while a non-empty list with a request posts the target and request together. A
     * non-empty list with a null request posts nothing.
     */
    @Override
    public final void onResult(List list, Object result, IntentSenderRequest request) {
        app.download.DownloadViewModel viewModel = (app.download.DownloadViewModel) this.first;
        SavedState target = (SavedState) this.second;
        List resultList = (List) result;
        // getClass throws a NullPointerException here if the view model is null, before any live
        // data is set.
        viewModel.getClass();
        if (list.isEmpty()) {
            viewModel.itemLiveData.setValue(target);
        } else if (request != null) {
            // Pairing keeps the target and its intent request in one value, so an observer
            // receives both in a single update.
            Pair pair = new Pair<>(target, request);
            viewModel.intentRequestLiveData.setValue(pair);
        }
    }

    @Override
    public final void onItemAction(int position, Object item, Object extra) {
        // Kind 10 treats item as a menu entry for a download row. Any other kind treats item as a
        // file entry and extra as an integer event code.
        switch (this.kind) {
            case 10: {
                DownloadListFragment downloadListFragment = (DownloadListFragment) this.first;
                DataHolder holder = (DataHolder) this.second;
                MenuItem2 menuAction = (MenuItem2) item;
                int mode = DownloadListFragment.DEFAULT_MODE;
                downloadListFragment.getClass();
                DownloadInfo downloadInfo = (DownloadInfo) holder.data;
                // The menu id is compared against fixed constants in turn. An id that matches none
                // falls through to the return and does nothing.
                int titleRes = menuAction.id;
                if (2131952187 == titleRes) {
                    // The TaggedKey carries the download together with a distinct small tag per
                    // branch (2, 6 or 5), so the permission request records which action asked for
                    // it.
                    downloadListFragment.requestPermissions(new TaggedKey(2, downloadInfo));
                } else if (2131952189 == titleRes) {
                    downloadListFragment.requestPermissions(new TaggedKey(6, downloadInfo));
                } else if (2131952181 == titleRes) {
                    DownloadViewModel downloadViewModel = (DownloadViewModel) downloadListFragment.viewModel;
                    downloadViewModel.getClass();
                    int zero = TabDatabase.ZERO;
                    // The tab is added through the database's shared holder instance, with a
                    // listener that keeps both the view model and the download for when the add
                    // completes.
                    TabDatabase database = TabDatabase.InstanceHolder.INSTANCE;
                    String url = downloadInfo.url;
                    TabItemListener tabListener = new TabItemListener(downloadViewModel, downloadInfo);
                    database.getClass();
                    TabDatabase.addTab(url, tabListener);
                } else if (2131952179 == titleRes) {
                    String path = downloadInfo.path;
                    // The dialog receives the file path as an argument and a listener bound to
                    // this fragment. It is only shown while the fragment is resumed; otherwise it
                    // is built and dropped.
                    TextInputDialog textInputDialog = new TextInputDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString(StringDecoder.decode("", ""), path);
                    textInputDialog.setArguments(bundle);
                    textInputDialog.listener = new androidx.core.view.inputmethod.SharedCallback(downloadListFragment, 5);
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
                    // The action event is logged before the permission request, so it is recorded
                    // whether or not the permission is later granted.
                    AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, eventName, eventType, null, null, null, 16);
                    downloadListFragment.requestPermissions(new TaggedKey(5, downloadInfo));
                }
                return;
            }
            // The event code in extra chooses the action: 0 syncs the select-all checkbox, 2 opens
            // the entry, 1 starts a rename. A null extra throws when unboxed.
            default: {
                DownloadListDialog downloadListDialog = (DownloadListDialog) this.first;
                TestDialogFragment testDialogFragment = (TestDialogFragment) this.second;
                FileInfo fileInfo = (FileInfo) item;
                Integer num = (Integer) extra;
                downloadListDialog.getClass();
                if (num.intValue() == 0) {
                    ListListener listListener = downloadListDialog.host;
                    // Mirrors the adapter's all-selected flag into the outer dialog's switch, so
                    // the checkbox follows bulk selection changes.
                    boolean checked = downloadListDialog.adapter.allSelected;
                    BaseDialogFragment outerDialog = ((TestDialogFragment.DismissListener) listListener).outer;
                    String classKey = TestDialogFragment.extraClassKey;
                    ((CheckBoxFrameBinding) outerDialog.binding).ckSwitch.setChecked(checked);
                } else if (2 == num.intValue()) {
                    // Entries of type NOT_DOWNLOADED are ignored and the dialog stays open.
                    if (SelectionMode.NOT_DOWNLOADED != fileInfo.sortType) {
                        if (downloadListDialog.callback != null) {
                            // A null conversion skips navigation, but the dialog below is still
                            // dismissed.
                            DownloadInfo downloadInfo = DownloadListDialog.toItemModel(fileInfo);
                            if (downloadInfo != null) {
                                OwnerRef ownerRef = (OwnerRef) downloadListDialog.callback;
                                ownerRef.getClass();
                                SelectionMode browserMode = SelectionMode.DOWNLOADED;
                                SelectionMode selectionMode = fileInfo.sortType;
                                // A downloaded entry is sent to the browser view model as a
                                // one-item group with the download selected. A downloading entry
                                // instead asks the main view model to switch pages.
                                if (browserMode == selectionMode) {
                                    BaseFragment owner = ownerRef.owner;
                                    String tag = BrowseFragment.TAG;
                                    BrowserViewModel browserViewModel = (BrowserViewModel) owner.viewModel;
                                    browserViewModel.getClass();
                                    ItemGroup itemGroup = new ItemGroup(1);
                                    itemGroup.selected = downloadInfo;
                                    browserViewModel.tabs.setValue(itemGroup);
                                } else if (SelectionMode.DOWNLOADING == selectionMode) {
                                    BaseFragment owner = ownerRef.owner;
                                    String tag = BrowseFragment.TAG;
                                    ((MainViewModel) owner.parentViewModel).selectPage(2131363124);
                                }
                            }
                        }
                        // Dismissal allows state loss, so closing after the host has saved its
                        // state does not throw.
                        testDialogFragment.dismissAllowingStateLoss();
                    }
                } else if (1 == num.intValue()) {
                    // Rename only starts when a callback is set. The edit dialog is prefilled with
                    // the entry's title, and its listener captures this dialog and the entry.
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
    public final void onConfirm() {
        // Runs after the user confirms. It casts the captured activity and the list of files to
        // delete.
        BaseActivity privateFileActivity = (PrivateFileActivity) this.first;
        List fileInfoList = (List) this.second;
        int initialPage = PrivateFileActivity.initialPage;
        ((PrivateFileViewModel) privateFileActivity.viewModel).getClass();
        // The listed files are passed for deletion first, and then the private directory itself is
        // cleaned.
        MediaFileOps.deleteFiles(fileInfoList, new androidx.constraintlayout.core.state.StatelessCallback(13));
        PrivateStorage.cleanDirectory(new File(PrivateStorage.getPrivateDir()));
    }

    /**
     * Returns false when a file named name already exists beside the download, and otherwise
     * starts the rename and returns true. Example: for path /d/a.mp4 and name b.mp4, it checks
     * /d/b.mp4.
     */
    @Override
    public final boolean matches(String name) {
        BaseFragment downloadListFragment = (DownloadListFragment) this.first;
        DownloadInfo downloadInfo = (DownloadInfo) this.second;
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
        // The rename callback captures the view model, the download and the new name, so the
        // result can be applied to the right item.
        MediaFileOps.renameItem(downloadInfo, name, new j(downloadViewModel, downloadInfo, name, 2));
        return true;
    }

    /**
     * The created activity must be the ad unit detail activity, because it is cast before being
     * passed with both captured values to the debugger helper.
     */
    @Override // com.applovin.impl.sdk.utils.ActivityLauncher.ActivityCallback
    public final void onActivityCreated(Activity activity) {
        com.applovin.impl.mediation.debugger.ui.a.d_2.c((com.applovin.impl.mediation.debugger.b.a.a_2) this.first, (n_2) this.second,
                (AdUnitDetailActivity) activity);
    }
}
