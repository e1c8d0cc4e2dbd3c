/*
 * Turns DiffUtil update events into a full regroup. Each insert, removal or change rebuilds the
 * adapter's groups as a one-entry map that holds the whole new list under a single key. Positions
 * and counts are ignored, and one dispatched diff can call setGroups several times.
 */
package app.downloads;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ListUpdateCallback;

import app.dao.DownloadInfo;
import strings.Strings;

import java.util.List;
import java.util.TreeMap;

public final class AdapterUpdateCallback implements ListUpdateCallback {

    public final DownloadListFragment owner;
    public final List items;

    public AdapterUpdateCallback(final DownloadListFragment downloadListFragment, final List list) {
        this.owner = downloadListFragment;
        this.items = list;
    }

    @Override
    public final void onInserted(final int position, final int count) {
        final TreeMap<String, List<DownloadInfo>> treeMap = new TreeMap<>();
        treeMap.put(Strings.decode("", ""), this.items);
        this.owner.adapter.setGroups(treeMap);
    }

    @Override
    public final void onRemoved(final int position, final int count) {
        final TreeMap<String, List<DownloadInfo>> treeMap = new TreeMap<>();
        treeMap.put(Strings.decode("", ""), this.items);
        this.owner.adapter.setGroups(treeMap);
    }

    /**
     * Moves alone leave the groups unchanged.
     */
    @Override
    public final void onMoved(final int fromPosition, final int toPosition) {
    }

    @Override
    public final void onChanged(final int position, final int count, @Nullable final Object payload) {
        final TreeMap<String, List<DownloadInfo>> treeMap = new TreeMap<>();
        treeMap.put(Strings.decode("", ""), this.items);
        this.owner.adapter.setGroups(treeMap);
    }
}
