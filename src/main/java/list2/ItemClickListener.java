/*
 * Routes clicks from three kinds of list rows to an ItemActionListener, passing the holder's
 * current adapter position, the row's data and an action code. The kind field picks the branch. It
 * must match the holder and data types given to the constructor, because each branch casts them.
 * The three-argument constructor always builds kind 0, for web history rows.
 */
package list2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dao.DownloadInfo;
import app.download5.DownloadViewHolder;
import analytics.AnalyticsManager;
import data.history.HistoryEntry;
import tracking.EventType;
import strings.StringDecoder;
import tabs.ThumbnailViewHolder;
import ui.viewholder.BindingViewHolder;
import ui.viewholder.ItemActionListener;
import webhistory.WebHistoryEntry;

import java.util.List;

/** Click listener shared by several lists; {@link #kind} selects which one. */
public final class ItemClickListener implements View.OnClickListener {
    /**
     * 0 means web history, 1 means downloads, and any other value means thumbnails.
     */
    public final int kind;
    public final ItemActionListener listener;
    public final Object data;
    public final RecyclerView.ViewHolder holder;

    public ItemClickListener(BindingViewHolder holder, ItemActionListener listener, Object data, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.listener = listener;
        this.data = data;
    }

    public ItemClickListener(ItemActionListener listener, TextItemHolder holder, WebHistoryEntry data) {
        this.kind = 0;
        this.listener = listener;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                TextItemHolder textHolder = (TextItemHolder) this.holder;
                WebHistoryEntry entry = (WebHistoryEntry) this.data;
                if (this.listener != null) {
                    // The position is read when the click happens, not at bind time, so it follows
                    // any later moves in the adapter.
                    this.listener.onItemAction(textHolder.getBindingAdapterPosition(), entry, 0);
                }
                return;
            }
            case 1: {
                DownloadViewHolder downloadHolder = (DownloadViewHolder) this.holder;
                // For downloads the data is the whole list, and the clicked row's position indexes
                // into it.
                List downloads = (List) this.data;
                if (this.listener != null) {
                    // An activated view logs a download-click event and reports action 1 with the
                    // item cast to DownloadInfo; otherwise it reports action 3 with the item
                    // uncast.
                    if (view.isActivated()) {
                        AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, StringDecoder.decode("", ""), EventType.DOWNLOAD_CLICK, null, null, null, 16);
                        this.listener.onItemAction(downloadHolder.getBindingAdapterPosition(), (DownloadInfo) downloads.get(downloadHolder.getBindingAdapterPosition()), 1);
                    } else {
                        this.listener.onItemAction(downloadHolder.getBindingAdapterPosition(), downloads.get(downloadHolder.getBindingAdapterPosition()), 3);
                    }
                }
                return;
            }
            default: {
                ThumbnailViewHolder thumbnailHolder = (ThumbnailViewHolder) this.holder;
                HistoryEntry historyEntry = (HistoryEntry) this.data;
                if (this.listener != null) {
                    // Thumbnail clicks report action 3 whenever a listener is set.
                    this.listener.onItemAction(thumbnailHolder.getBindingAdapterPosition(), historyEntry, 3);
                }
                return;
            }
        }
    }
}
