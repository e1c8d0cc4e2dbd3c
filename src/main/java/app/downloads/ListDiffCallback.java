/*
 * Applies a newly delivered list to DownloadListFragment. On first use it creates the adapter in
 * selection mode and attaches it. It then dispatches a DiffUtil diff from the previous items to
 * the new list, stores the list, updates the empty state and clears the loading flag.
 */
package app.downloads;

import androidx.recyclerview.widget.DiffUtil;

import app.ui.binding.CheckableListBinding;
import diff.ListDiffer;
import download.playerlist.FileListAdapter;
import tasks.MissingFileFilter;

import java.util.List;

public final class ListDiffCallback extends MissingFileFilter {

    public final DownloadListFragment fragment;

    @Override
    public final void onMissingFiles(List list) {
        DownloadListFragment downloadListFragment = this.fragment;
        // The adapter is built only once and reused for every later list.
        if (downloadListFragment.adapter == null) {
            FileListAdapter fileListAdapter = new FileListAdapter(false);
            downloadListFragment.adapter = fileListAdapter;
            fileListAdapter.selectionListener = new androidx.constraintlayout.core.state.ScreenResultCallback(downloadListFragment, 4);
            fileListAdapter.setSelectionMode(true);
            ((CheckableListBinding) downloadListFragment.binding).recyclerView.setAdapter(downloadListFragment.adapter);
        }
        // The diff must run before items is replaced, because it compares the old items with the
        // new list.
        DiffUtil.calculateDiff(new ListDiffer(downloadListFragment.items, list).callback).dispatchUpdatesTo(new AdapterUpdateCallback(downloadListFragment, list));
        this.fragment.items = list;
        this.fragment.updateVisibility(list.isEmpty());
        this.fragment.loading.set(false);
    }

    public ListDiffCallback(DownloadListFragment downloadListFragment, List list) {
        super(list);
        this.fragment = downloadListFragment;
    }
}
