/*
 * Routes a click to an ItemActionListener, choosing the adapter type by n and casting the untyped
 * slots t, u and v to match. Cases 1 and 2 read the binding position, skip when the listener is
 * null or the position is NO_POSITION, and pass action 1 or 4. Case 3 swaps the slots so u is the
 * list and v the listener, checks the absolute position against the list bounds and skips null
 * items. Any other n treats v as the item itself.
 */
package com.applovin.impl.adview.activity.b;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.adapter.ItemViewHolder;
import choice.ChoiceItem;
import app.dao.DownloadInfo;
import app.download5.DownloadViewHolder;
import data.history.HistoryEntry;
import tabs.ThumbnailViewHolder;
import app.list2.FileItemHolder;
import app.model4.FileInfo;
import ui.viewholder.ItemActionListener;

/**
 * Click listener whose behaviour is picked by {@link #n}; {@link #t},
 * {@link #u} and {@link #v} hold the values it works on. The SDK's own case (an ad view click) is
 * built by its own code, so only the app's cases are here.
 */
public final class l
        implements View.OnClickListener {

    // ============ Fields ============

    public final int n;

    /**
     * The holder in every case; its type depends on n.
     */
    public final Object t;

    /**
     * The listener, except in case 3, where it is the item list.
     */
    public final Object u;

    /**
     * The item list in cases 1 and 2, the listener in case 3, and the single item otherwise.
     */
    public final Object v;

    // ============ Constructors ============

    public l(Object t, Object u, Object v, int n) {
        this.n = n;
        this.t = t;
        this.u = u;
        this.v = v;
    }

    // ============ Implementation ============

    @Override
    public final void onClick(View view) {
        // A mismatch between n and the argument types fails with ClassCastException at click time,
        // not at construction.
        switch (n) {
            case 1 -> {
                ItemViewHolder holder = (ItemViewHolder) t;
                ItemActionListener listener = (ItemActionListener) u;
                List<ChoiceItem> items = (List<ChoiceItem>) v;
                int position = holder.getBindingAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemAction(position, items.get(position), 1);
                }
            }

            case 2 -> {
                DownloadViewHolder h = (DownloadViewHolder) t;
                ItemActionListener listener = (ItemActionListener) u;
                List<DownloadInfo> items = (List<DownloadInfo>) v;
                int position = h.getBindingAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    // Action code 4 here, 1 in every other case.
                    listener.onItemAction(position, items.get(position), 4);
                }
            }

            case 3 -> {
                FileItemHolder h = (FileItemHolder) t;
                List<FileInfo> items = (List<FileInfo>) u;
                ItemActionListener listener = (ItemActionListener) v;
                int position = h.getAbsoluteAdapterPosition();
                // A range check instead of NO_POSITION, so a stale position past the end is
                // skipped too.
                if (position >= 0 && position < items.size()) {
                    FileInfo fileItem = items.get(position);
                    if (fileItem != null) {
                        // The listener is called without a null test here, so case 3 needs a
                        // non-null v.
                        listener.onItemAction(position, fileItem, 1);
                    }
                }
            }

            default -> {
                ThumbnailViewHolder holder = (ThumbnailViewHolder) t;
                ItemActionListener listener = (ItemActionListener) u;
                HistoryEntry item = (HistoryEntry) v;
                int position = holder.getBindingAdapterPosition();
                // Only the listener is checked, so the position is passed even when it is
                // NO_POSITION.
                if (listener != null) {
                    listener.onItemAction(position, item, 1);
                }
            }
        }
    }
}
