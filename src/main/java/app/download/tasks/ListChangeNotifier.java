/*
 * A ListUpdateCallback that rebuilds the adapter's groups on any insert, removal or change,
 * ignoring position and count. Each rebuild puts the whole items list into a new TreeMap under a
 * single key, so every update redraws the full list. items must therefore already reflect the
 * change when a callback arrives.
 */
package app.download.tasks;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ListUpdateCallback;
import app.dao.DownloadInfo;
import java.util.List;
import java.util.TreeMap;
import strings.StringDecoder;

public final class ListChangeNotifier implements ListUpdateCallback {
    public final DownloadListFragment fragment;
    public final List<DownloadInfo> items;
    public ListChangeNotifier(DownloadListFragment fragment, List<DownloadInfo> items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public final void onInserted(int position, int count) {
        // A fresh map on each call, so groups from an earlier call are never carried over.
        TreeMap<String, List<DownloadInfo>> groups = new TreeMap<>();
        groups.put(StringDecoder.decode("", ""), items);
        fragment.adapter.setGroups(groups);
    }

    @Override
    public final void onRemoved(int position, int count) {
        TreeMap<String, List<DownloadInfo>> groups = new TreeMap<>();
        groups.put(StringDecoder.decode("", ""), items);
        fragment.adapter.setGroups(groups);
    }

    /**
     * A move triggers no rebuild.
     */
    @Override
    public final void onMoved(int fromPosition, int toPosition) {

    }

    @Override
    public final void onChanged(int position, int count, @Nullable Object payload) {
        TreeMap<String, List<DownloadInfo>> groups = new TreeMap<>();
        groups.put(StringDecoder.decode("", ""), items);
        fragment.adapter.setGroups(groups);
    }
}
