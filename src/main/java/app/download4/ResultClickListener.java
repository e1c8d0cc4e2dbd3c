/*
 * Handles the download row of a DownloadListDialog. It logs a click named by the dialog's type and
 * converts the adapter's selected entries that are not downloaded yet into DownloadInfo items. If
 * none remain, it shows a custom snackbar and keeps it in SnackbarHolder as a weak reference,
 * which ActionClickListener later dismisses. Otherwise it closes the dialog and posts the items as
 * an ItemGroup to the browser view model's tabs LiveData.
 */
package app.download4;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.base.BaseFragment;
import app.model.ItemGroup;
import app.browse.BrowserViewModel;
import app.browse.OwnerRef;
import app.dao.DownloadInfo;
import app.download3.LabelView;
import app.model4.FileInfo;
import app.ui.dialog.DownloadCallback;
import app.ui.dialog.TestDialogFragment;
import analytics.AnalyticsManager;
import tracking.EventType;
import selection.SelectionMode;
import strings.StringDecoder;
import notice.SnackbarHolder;

import com.google.android.material.snackbar.Snackbar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ResultClickListener implements View.OnClickListener {
    public final DownloadListDialog owner;

    public final TestDialogFragment dialog;

    public ResultClickListener(DownloadListDialog owner, TestDialogFragment dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        String type = this.owner.type;
        if (type.equals(StringDecoder.decode("", ""))) {
            AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, StringDecoder.decode("", ""), EventType.CLICK, null, null, null, 16);
        } else if (type.equals(StringDecoder.decode("", ""))) {
            AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, StringDecoder.decode("", ""), EventType.CLICK, null, null, null, 16);
        } else {
            AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, StringDecoder.decode("", ""), EventType.CLICK, null, null, null, 16);
        }
        // The raw list is assumed to hold FileInfo, and the loop casts each element to it.
        ArrayList selectedItems = this.owner.adapter.selectedItems;
        ArrayList<DownloadInfo> items = new ArrayList<>();
        for (FileInfo fileInfo : (ArrayList<FileInfo>) selectedItems) {
            // Only entries not downloaded yet are taken over
            if (SelectionMode.NOT_DOWNLOADED != fileInfo.sortType) {
                continue;
            }
            // A locked entry with no folder entry yields null and is dropped without notice.
            DownloadInfo itemModel = DownloadListDialog.toItemModel(fileInfo);
            if (itemModel != null) {
                items.add(itemModel);
            }
        }
        // The list is empty both when nothing is selected and when every selection is already
        // downloaded or cannot be converted; in both cases the dialog stays open.
        if (items.isEmpty()) {
            Context context = this.dialog.getContext();
            LabelView textView = new LabelView(context, context.getString(2131952360), 2131231201);
            View view = this.dialog.requireView();
            // The text stays empty because the snackbar's own views are removed and replaced by
            // the LabelView; 3000 is the duration in milliseconds.
            Snackbar snackbar = Snackbar.make(view, "", 3000);
            Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
            layout.removeAllViews();
            // Clearing the background leaves only the LabelView visible.
            layout.setBackgroundColor(0);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout.getLayoutParams();
            params.gravity = 81;
            params.width = -2;
            params.height = -2;
            params.topMargin = 0;
            params.setMarginEnd(0);
            layout.setLayoutParams(params);
            layout.addView(textView);
            snackbar.show();
            // Kept weakly, so the holder does not keep the snackbar alive after it is gone.
            SnackbarHolder.snackbar = new WeakReference<>(snackbar);
        } else {
            // The dialog closes before results are passed on, so it is gone even when no callback
            // is set.
            this.dialog.dismissAllowingStateLoss();
            ((TestDialogFragment.DismissListener) this.owner.host).outer.loader.labels.recordShown(false);
            DownloadCallback callback = this.owner.callback;
            // Without a callback, the converted items are discarded.
            if (callback != null) {
                BaseFragment baseFragment = ((OwnerRef) callback).owner;
                BrowserViewModel viewModel = (BrowserViewModel) baseFragment.viewModel;
                ItemGroup batch = new ItemGroup(0);
                batch.items = items;
                // setValue needs the main thread, and onClick is delivered on it.
                viewModel.tabs.setValue(batch);
            }
        }
    }
}
