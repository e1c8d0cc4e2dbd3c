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
        int initialPage = PrivateFileActivity.initialPage;
        owner.showEmptyState(empty);
        PrivateFileActivity owner1 = activity;
        if (owner1.adapter == null) {
            FileListAdapter adapter = new FileListAdapter(false);
            owner1.adapter = adapter;
            adapter.selectionListener = new androidx.core.view.inputmethod.SharedCallback(owner1, 6);
            ((ListPanelBinding) owner1.binding).listRecycler.setAdapter(adapter);
        }
        PrivateFileActivity owner2 = activity;
        DiffUtil.calculateDiff(new ListDiffer(owner2.files, missingFiles).callback)
                .dispatchUpdatesTo(new FileListUpdateCallback(owner2, missingFiles));
        PrivateFileActivity owner3 = activity;
        owner3.files = missingFiles;
        owner3.loading.set(false);
    }
}
