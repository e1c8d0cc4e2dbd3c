package app.download;

import app.media2.MediaFileOps;
import confirm.ConfirmListener;
import model2.SavedState;

import java.util.List;

// R8 merged this confirmation with lambdas from inside ExoPlayer's DefaultTrackSelector and Firebase's config
// cache and messaging service: library code that nothing in the app constructs, so only the app's case is kept.
public final class TaskContinuation implements ConfirmListener {
    public final Object first;
    public final Object second;
    public final boolean flag;

    public TaskContinuation(Object first, Object second, boolean flag) {
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    @Override
    public final void onConfirm() {
        final TrackSelectionFragment fragment = (TrackSelectionFragment) first;
        final List tracks = (List) second;
        final boolean before = flag;

        final DownloadViewModel viewModel = fragment.viewModel;
        final SavedState state = new SavedState(0);
        state.checked = before;
        state.entries.addAll(tracks);
        MediaFileOps.deleteFiles(tracks, new androidx.privacysandbox.ads.adservices.java.internal.a_2(8, viewModel, state));
    }
}
