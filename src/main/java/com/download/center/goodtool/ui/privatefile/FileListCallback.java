/*
 * Receives a list through onMissingFiles and applies it to the private-file screen. It toggles the
 * empty state, builds the adapter on first delivery, and diffs the screen's previous list against
 * the new one. It then stores the new list and clears the loading flag.
 */
package com.download.center.goodtool.ui.privatefile;

import androidx.recyclerview.widget.DiffUtil;

import app.ui.binding.ListPanelBinding;
import diff.ListDiffer;
import download.playerlist.FileListAdapter;
import app.privatefile.FileListUpdateCallback;
import tasks.MissingFileFilter;

import java.util.List;

public final class FileListCallback extends MissingFileFilter {
    public final PrivateFileActivity activity;

    public FileListCallback(PrivateFileActivity activity, List list) {
        super(list);
        this.activity = activity;
    }

    @Override
    public final void onMissingFiles(List missingFiles) {
        PrivateFileActivity owner = activity;
        boolean empty = missingFiles.isEmpty();
        owner.showEmptyState(empty);
        if (owner.adapter == null) {
            FileListAdapter adapter = new FileListAdapter(false);
            owner.adapter = adapter;
            adapter.selectionListener = new androidx.core.view.inputmethod.SharedCallback(owner, 6);
            ((ListPanelBinding) owner.binding).listRecycler.setAdapter(adapter);
        }
        // The diff needs the old list, so owner.files is replaced only after the updates are
        // dispatched.
        DiffUtil.calculateDiff(new ListDiffer(owner.files, missingFiles).callback)
                .dispatchUpdatesTo(new FileListUpdateCallback(owner, missingFiles));
        owner.files = missingFiles;
        owner.loading.set(false);
    }
}
