/*
 * Validates a proposed new name and, when it is free, applies it, returning true for an accepted
 * name and false for a clash. Kind 8 checks the entry's own directory and then hands the rename to
 * MediaFileOps. Any other kind first checks download directory 4, then searches the dialog's list,
 * then sets the new title on the matching row in memory and refreshes that row. The list search
 * and the list update each walk the adapter's items, so both see the same list only if nothing
 * changes it between the two passes.
 */
package com.applovin.exoplayer2.callback;

import app.filelist.FileListAdapter;

import app.dao.DownloadInfo;

import app.ui.dialog.TestDialogFragment;

import download.DownloadManager;

import app.download4.DownloadListDialog;

import ui.input.InputValidator;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import app.model4.FileInfo;

import app.media2.MediaFileOps;

// One of several callbacks, chosen by kind, on target and payload. The served libraries' and the SDKs' own cases
// (ExoPlayer's listener events and track selection, the SDK's shaded player, debugger list and consent flow, and
// Facebook's model download, kind 11) are built by their own code, so only the app's cases are here. Kind 10 is out
// too: its creator, app/lifecycle/AppEventsLifecycle, is a copy of Facebook's activity tracker that nothing constructs,
// and its body names Facebook internals (the fetched app settings, the codeless reporter) that no file holds. Kind 7,
// which the bookmark edit dialog holds and never calls, has no body.
public final class DispatchCallback implements InputValidator {
    /**
     * Picks the branch in matches: 8 renames a download entry, and any other value runs the list
     * path.
     */
    public final int kind;
    /**
     * Read only by the non-8 path, where it must be the dialog fragment whose list is searched.
     */
    public final Object target;
    /**
     * A DownloadInfo for kind 8, otherwise the FileInfo being renamed; the casts in matches throw
     * for any other type.
     */
    public final Object payload;

    @Override
    public final boolean matches(String name) {
        // Starts true; only the kind 8 clash sets it false, while the list path returns false
        // directly at its end.
        boolean accepted = true;
        // Row refreshed after the plain-item scan; it stays 0 when no plain item was renamed.
        int index = 0;
        switch (this.kind) {
            case 8:
                {
                    DownloadInfo info = (DownloadInfo) this.payload;
                    // Resolves the name against the entry's own folder, so path /d/a.mp4 with name
                    // b.mp4 tests /d/b.mp4, and an existing file rejects the name with no rename.
                    if (new File(new File(info.path).getParentFile(), name).exists()) {
                        accepted = false;
                    } else {
                        // Passes the entry, the new name and a kind-7 callback holding both to
                        // MediaFileOps.
                        MediaFileOps.renameItem(info, name, new com.applovin.exoplayer2.a.y_2(7, info, name));
                    }
                    return accepted;
                }
            default:
                {
                    TestDialogFragment fragment = (TestDialogFragment) this.target;
                    FileInfo renamed = (FileInfo) this.payload;
                    // A file already present in download directory 4 rejects the name before the
                    // list is looked at.
                    if (!new File(DownloadManager.getDir(4), name).exists()) {
                        DownloadListDialog holder = fragment.listManager;
                        // Reject the name if any listed item, or child of a group, already uses it.
                        boolean nameTaken;
                        search: {
                            if (holder != null) {
                                FileListAdapter adapter = holder.adapter;
                                if (adapter != null) {
                                    items: for (FileInfo item : (ArrayList<FileInfo>) adapter.items) {
                                        // A locked item's own title is never compared, only the
                                        // titles of its folder's children.
                                        if (item.locked) {
                                            Iterator<FileInfo> iterator = item.folder.files.iterator();
                                            do {
                                                if (!iterator.hasNext()) {
                                                    continue items;
                                                }
                                            } while (!Objects.equals(iterator.next().title, name));
                                        } else if (!Objects.equals(item.title, name)) {
                                            continue;
                                        }
                                        nameTaken = true;
                                        break search;
                                    }
                                }
                            }
                            // Reached when the holder or adapter is null or no title matched.
                            nameTaken = false;
                        }
                        if (!nameTaken) {
                            // Reads the holder again; if it or its adapter is null, the name is
                            // accepted and nothing in the list changes.
                            DownloadListDialog currentHolder = fragment.listManager;
                            if (currentHolder != null) {
                                FileListAdapter adapter = currentHolder.adapter;
                                if (adapter == null) {
                                    return accepted;
                                }
                                // Example: items [A, G locked with children y and z], renamed is
                                // child y, name w: A is neither titled w nor renamed; in G, y is
                                // not titled w but equals renamed, so y becomes w, row 1 refreshes
                                // and true is returned.
                                items: for (int position = 0; position < adapter.items.size(); position++) {
                                    FileInfo item = (FileInfo) adapter.items.get(position);
                                    if (item.locked) {
                                        Iterator<FileInfo> iterator = item.folder.files.iterator();
                                        FileInfo child;
                                        do {
                                            if (!iterator.hasNext()) {
                                                continue items;
                                            }
                                            child = iterator.next();
                                            // A child already titled name only refreshes its row
                                            // and accepts the name, with no rename.
                                            if (child.title.equals(name)) {
                                                adapter.notifyItemChanged(position);
                                                return accepted;
                                            }
                                        } while (!child.equals(renamed));
                                        child.title = name;
                                        adapter.owner.resolveTaskState(child);
                                        adapter.notifyItemChanged(position);
                                        return accepted;
                                    }
                                    // A plain item already titled name ends the scan with no
                                    // rename, leaving index as it was.
                                    if (item.title.equals(name)) {
                                        break;
                                    }
                                    if (item.equals(renamed)) {
                                        item.title = name;
                                        adapter.owner.resolveTaskState(item);
                                        index = position;
                                        break;
                                    }
                                }
                                // Refreshes the renamed plain row, or row 0 when the scan ended
                                // without a rename.
                                adapter.notifyItemChanged(index);
                                return accepted;
                            }
                            return accepted;
                        }
                    }
                    // Reached when the name exists on disk or is already taken in the list.
                    return false;
                }
        }
    }

    public DispatchCallback(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
