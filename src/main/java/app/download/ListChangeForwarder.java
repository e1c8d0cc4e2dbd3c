/*
 * Turns RecyclerView list-update callbacks into a new scan of the owning fragment. Inserts,
 * removes and changes each call refreshAsync, whatever their positions or counts, and moves are
 * ignored.
 */
package app.download;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ListUpdateCallback;

public final class ListChangeForwarder implements ListUpdateCallback {
    public final TrackSelectionFragment owner;

    public ListChangeForwarder(TrackSelectionFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onInserted(final int position, final int count) {
        // Each callback starts its own scan when permissions are held, so a batch of updates can
        // submit several tasks.
        owner.refreshAsync();
    }

    @Override
    public final void onRemoved(final int position, final int count) {
        owner.refreshAsync();
    }

    @Override
    public final void onMoved(final int fromPosition, final int toPosition) {
    }

    @Override
    public final void onChanged(final int position, final int count, @Nullable final Object payload) {
        final TrackSelectionFragment owner = this.owner;
        owner.refreshAsync();
    }
}
