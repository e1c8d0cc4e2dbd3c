package com.applovin.exoplayer2.callback;

import android.util.Pair;

import androidx.activity.result.IntentSenderRequest;

import java.util.List;

import app.download.tasks.DownloadViewModel;
import app.filelist.FileSelectAdapter;
import app.media2.MediaFileOps;
import app.ui.history.DeleteHistoryContinuation;
import app.ui.history.HistoryActivity;
import app.ui.history.HistoryViewModel;
import app.ui.history.WebHistoryRepository;
import confirm.ConfirmListener;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import model2.SavedState;
import webhistory.WebHistoryEntry;

// Callback chosen by kind, holding two captured values. Kind 7 is the nested list's selection listener: the
// file select adapter reads the holder and the group from it.
public final class t_2 implements MediaFileOps.ResultCallback, ConfirmListener, FileSelectAdapter.SelectionListener {
    public final int a;
    public final Object b;
    public final Object c;

    public t_2(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    // The history entry's deletion was confirmed.
    @Override
    public final void onConfirm() {
        HistoryActivity activity = (HistoryActivity) this.b;
        WebHistoryEntry entry = (WebHistoryEntry) this.c;
        WebHistoryRepository repository = (WebHistoryRepository) ((HistoryViewModel) activity.viewModel).repository.getValue();
        BuildersKt.launch(repository.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteHistoryContinuation(repository, entry, null));
    }

    // Kind 5, the downloads page's delete: the files are deleted, or the system asks the user first (the request
    // comes back to the screen).
    @Override
    public final void onResult(List failed, Object deleted, IntentSenderRequest request) {
        DownloadViewModel viewModel = (DownloadViewModel) this.b;
        SavedState state = (SavedState) this.c;
        if (failed.isEmpty()) {
            viewModel.selectedData.setValue(state);
        } else if (request != null) {
            viewModel.intentRequestData.setValue(new Pair<>(state, request));
        }
    }
}
