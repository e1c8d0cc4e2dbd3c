/*
 * Routes several unrelated callbacks into one object that holds a target typed as Object and casts
 * it to whatever each callback needs. onActivityResult is the only method that reads caseId. Case
 * 5 re-checks permissions on a PermissionFragment. Case 8 and every other id read a SavedState
 * from the returned Intent and hand it to that fragment's view model. Each other interface method
 * assumes one fixed target type, and both fields are set once by the constructor.
 */
package androidx.activity.result;

import android.content.Intent;

import app.main.MainActivity;
import app.main.MainViewModel;

import com.applovin.impl.mediation.debugger.ui.a.j;
import com.download.center.goodtool.ui.privatefile.PrivateFileActivity;
import com.download.center.goodtool.ui.privatefile.password.PrivatePasswordActivity;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.base.PermissionFragment;
import app.clipboard.ClipboardHelper;
import app.dao.DownloadInfo;
import app.dialog2.TextListener;
import app.download.DownloadViewModel;
import app.download.TrackSelectionFragment;
import ui.viewholder.ItemActionListener;
import app.media2.MediaFileOps;
import app.menu2.MenuItem2;
import app.ui.popup2.ItemPopupWindow;
import app.privatefile.PrivateFileViewModel;
import model2.SavedState;
import strings.StringDecoder;
import app.download.tasks.DownloadListFragment;

import com.applovin.impl.sdk.stats.ConfigCenter;
import com.applovin.impl.sdk.stats.TypedKey;
import dialog.AdLoadingDialog;

// Callback chosen by caseId, on target (androidx.activity.result.b_2 under its readable name). The served
// libraries' own cases (Firebase, Facebook, ExoPlayer, Vungle, Unity, Activity KTX) and the SDK's shaded player's
// are built by their own code, so only the app's cases and the SDK settings' counter are here.
public final class TaggedDispatcher
        implements ActivityResultCallback,
                   TypedKey.UpdatedValueProvider,
                   ItemActionListener,
                   AdLoadingDialog.LoadCallback,
                   TextListener {
    /**
     * Only 5 and 8 have their own branches; any other value, including unexpected ones, runs the
     * default branch.
     */
    public final int caseId;
    /**
     * Cast only when a callback fires, so a target of the wrong type throws ClassCastException at
     * that moment, not at construction.
     */
    public final Object target;

    /**
     * Arguments come target first, then case id, the reverse of the field order.
     */
    public TaggedDispatcher(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (caseId) {
            case 5:
                ActivityResult activityResult = (ActivityResult)result;
                PermissionFragment permissionFragment = (PermissionFragment) this.target;
                int i2 = PermissionFragment.DEFAULT_CODE;
                // The result code and data are not read here, so the outcome depends only on
                // whether permissions are held now; pendingData is passed on in both paths.
                if (permissionFragment.hasPermissions()) {
                    permissionFragment.onPermissionGranted(permissionFragment.pendingData, new PermissionFragment.PermissionResult());
                } else {
                    permissionFragment.showRationaleDialog(permissionFragment.pendingData);
                }
                return;
            default:
                // The default branch does nothing for a null Intent or a non-OK code. Kind 0
                // publishes the whole state to selectedData, and kind 1 renames an item.
                ActivityResult activityResult2 = (ActivityResult)result;
                BaseFragment downloadListFragment = (DownloadListFragment) this.target;
                int i4 = DownloadListFragment.DEFAULT_MODE;
                downloadListFragment.getClass();
                Intent intent = activityResult2.getData();
                if (intent != null) {
                    SavedState savedState = (SavedState)intent.getSerializableExtra(StringDecoder.decode("", ""));
                    // -1 is Activity.RESULT_OK; RESULT_CANCELED (0) and any other code leave the
                    // view model untouched.
                    if (-1 == activityResult2.getResultCode()) {
                        if (savedState.kind == 0) {
                            ((app.download.tasks.DownloadViewModel)downloadListFragment.viewModel).selectedData.setValue(savedState);
                        } else if (1 == savedState.kind) {
                            app.download.tasks.DownloadViewModel viewModel = (app.download.tasks.DownloadViewModel)downloadListFragment.viewModel;
                            // Only the first entry is used, so kind 1 requires entries to hold at
                            // least one DownloadInfo.
                            DownloadInfo downloadInfo = (DownloadInfo)savedState.entries.get(0);
                            String label = savedState.label;
                            viewModel.getClass();
                            // The rename takes the item, the new label and a j callback built from
                            // the same view model, item and label.
                            MediaFileOps.renameItem(downloadInfo, label, new j(viewModel, downloadInfo, label, 2));
                        }
                    }
                }
                return;
            case 8:
                // Mirrors the default branch with the app.download DownloadViewModel: kind 0 goes
                // to itemLiveData, and kind 1 starts a download of the first entry with the label
                // and the fragment's callback.
                ActivityResult activityResult3 = (ActivityResult)result;
                TrackSelectionFragment trackSelectionFragment = (TrackSelectionFragment) this.target;
                int i6 = TrackSelectionFragment.DEFAULT_VALUE;
                trackSelectionFragment.getClass();
                Intent intent2 = activityResult3.getData();
                if (intent2 != null) {
                    SavedState savedState2 = (SavedState)intent2.getSerializableExtra(StringDecoder.decode("", ""));
                    if (-1 == activityResult3.getResultCode()) {
                        if (savedState2.kind == 0) {
                            ((DownloadViewModel)trackSelectionFragment.viewModel).itemLiveData.setValue(savedState2);
                        } else if (1 == savedState2.kind) {
                            ((DownloadViewModel)trackSelectionFragment.viewModel).startDownload((DownloadInfo)savedState2.entries.get(0), savedState2.label, trackSelectionFragment.callback);
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final void onItemAction(int action, Object sender, Object result) {
        ItemPopupWindow itemPopupWindow = (ItemPopupWindow) this.target;
        MenuItem2 menuItem2 = (MenuItem2)sender;
        int i2 = ItemPopupWindow.DEFAULT_VALUE;
        // The popup is dismissed before forwarding, so it closes even when no itemAdapter is set.
        // Action and result are passed through unchanged.
        itemPopupWindow.dismiss();
        ItemActionListener itemActionListener = itemPopupWindow.itemAdapter;
        if (itemActionListener != null) {
            itemActionListener.onItemAction(action, menuItem2, result);
        }
    }

    @Override
    public final Object getUpdatedValue(Object newValue) {
        // The target Long serves as the existing value, and ConfigCenter.keepFirst decides what is
        // returned against the new one.
        return ConfigCenter.keepFirst((Long) this.target, (Long) newValue);
    }

    @Override
    public final void onResult(boolean z) {
        MainActivity mainActivity = (MainActivity) this.target;
        int i2 = MainActivity.defaultTab;
        ((MainViewModel) mainActivity.viewModel).enabled.set(false);
        // setClassName takes the package name first and the class name second, so the activity is
        // launched by explicit component.
        mainActivity.startActivity(new Intent().setClassName(StringDecoder.decode("", ""), PrivatePasswordActivity.class.getName()));
    }

    @Override
    public final void onTextEntered(String str) {
        BaseActivity baseActivity = (PrivateFileActivity) this.target;
        int i2 = PrivateFileActivity.initialPage;
        PrivateFileViewModel privateFileViewModel = (PrivateFileViewModel) baseActivity.viewModel;
        privateFileViewModel.getClass();
        // The message id is posted only when copyText returns true; a failed copy shows nothing.
        if (ClipboardHelper.ClipboardHolder.instance.copyText(str)) {
            privateFileViewModel.messageId.setValue(2131951937);
        }
    }

}
