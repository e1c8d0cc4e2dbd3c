/*
 * A confirmation callback created by DownloadListFragment.showTasks. When it is confirmed, it
 * packs the chosen items and the remove flag into a SavedState and passes the items to
 * MediaFileOps.deleteFiles. A completion object built from the fragment's view model and that
 * state goes with them.
 */
package app.download.tasks;

import app.base.BaseFragment;
import confirm.ConfirmListener;
import app.dao.DownloadInfo;
import app.media2.MediaFileOps;
import com.applovin.exoplayer2.callback.t_2;
import java.util.List;
import model2.SavedState;

public final class ListApplyTask implements ConfirmListener {
    public final DownloadListFragment owner;
    public final List<DownloadInfo> items;
    public final boolean replace;
    public ListApplyTask(DownloadListFragment owner, List<DownloadInfo> items, boolean replace) {
        this.owner = owner;
        this.items = items;
        this.replace = replace;
    }

    @Override
    public final void onConfirm() {
        BaseFragment fragment = owner;
        List<DownloadInfo> items = this.items;
        boolean replace = this.replace;
        int mode = DownloadListFragment.DEFAULT_MODE;
        // The owner's viewModel must be a DownloadViewModel, or this cast throws.
        DownloadViewModel viewModel = (DownloadViewModel) fragment.viewModel;
        // Collects the confirmed items into a state that is handed on with the file operation.
        SavedState state = new SavedState(0);
        // checked carries the flag: true for a multi-selection from dismiss, false for a single
        // item from tag 5.
        state.checked = replace;
        state.entries.addAll(items);
        MediaFileOps.deleteFiles(items, new t_2(5, viewModel, state));
    }
}
