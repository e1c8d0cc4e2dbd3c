/*
 * Refreshes the private-file adapter whenever a diff reports insertions, removals or changes. Each
 * of those callbacks wraps the full files list in a one-entry TreeMap under a decoded key and
 * passes it to setGroups, ignoring position and count. Moves do nothing, so a pure reorder does
 * not refresh the adapter.
 */
package app.privatefile;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ListUpdateCallback;

import com.download.center.goodtool.ui.privatefile.PrivateFileActivity;

import app.dao.DownloadInfo;
import strings.StringDecoder;

import java.util.List;
import java.util.TreeMap;

//私密文件列表更新
public final class FileListUpdateCallback implements ListUpdateCallback {
    public final PrivateFileActivity activity;
    /**
     * Shared with the caller, so later edits to that list appear in the next refresh.
     */
    public final List<DownloadInfo> files;
    
    public FileListUpdateCallback(PrivateFileActivity activity, List<DownloadInfo> files) {
        this.activity = activity;
        this.files = files;
    }
    
    @Override
    public final void onInserted(int position, int count) {
        // A single key means the adapter receives exactly one group.
        TreeMap<String, List<DownloadInfo>> fileGroup = new TreeMap<>();
        fileGroup.put(StringDecoder.decode("", ""), files);
        activity.adapter.setGroups(fileGroup);
    }
    
    @Override
    public final void onRemoved(int position, int count) {
        TreeMap<String, List<DownloadInfo>> fileGroup = new TreeMap<>();
        fileGroup.put(StringDecoder.decode("", ""), files);
        activity.adapter.setGroups(fileGroup);
    }
    
    @Override
    public final void onMoved(int fromPosition, int toPosition) {
    }
    
    @Override
    public final void onChanged(int position, int count, @Nullable Object payload) {
        TreeMap<String, List<DownloadInfo>> fileGroup = new TreeMap<>();
        fileGroup.put(StringDecoder.decode("", ""), files);
        activity.adapter.setGroups(fileGroup);
    }
}
