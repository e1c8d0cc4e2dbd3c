/*
 * One click handler shared by several row types, with its behaviour chosen by an integer mode that
 * the constructor fixes. On a click it reads the holder's current adapter position, takes or looks
 * up the item, and passes position, item and a third argument to ItemActionListener.onItemAction.
 * Modes 0, 2 and 3 index a list held in item, modes 1 and default pass a single stored entry, and
 * mode 4 passes a FileInfo's nested folder. Mode 2 also logs an analytics click event first.
 */
package list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsManager;
import app.dao.DownloadInfo;
import app.download5.DownloadViewHolder;
import app.list2.NestedItemHolder;
import app.model2.IndexedItem;
import app.model4.FileInfo;
import app.ui.items.ImageTextItemHolder;
import tabs.ThumbnailViewHolder;
import data.history.HistoryEntry;
import list2.TextItemHolder;
import app.menu2.MenuItem2;
import strings.Strings;
import tracking.EventType;
import ui.viewholder.BindingViewHolder;
import ui.viewholder.ItemActionListener;
import webhistory.WebHistoryEntry;

import java.util.List;

public final class ItemClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;

    public final ItemActionListener listener;

    /**
     * Either a list indexed by position at click time (modes 0, 2, 3, 4) or a single entry fixed
     * at bind time (mode 1 and default).
     */
    public final Object item;

    public final int mode;

    /**
     * The caller picks the mode, so the holder and item types must match that mode's casts in
     * onClick, or a ClassCastException follows.
     */
    public ItemClickListener(BindingViewHolder b, ItemActionListener listener, Object item, int mode) {
        this.mode = mode;
        this.holder = b;
        this.listener = listener;
        this.item = item;
    }

    /**
     * Fixes mode 1 for web history rows.
     */
    public ItemClickListener(ItemActionListener listener, TextItemHolder holder, WebHistoryEntry item) {
        this.mode = 1;
        this.listener = listener;
        this.holder = holder;
        this.item = item;
    }

    /**
     * Fixes mode 4 for rows whose list holds FileInfo entries.
     */
    public ItemClickListener(NestedItemHolder holder, List item, ItemActionListener listener) {
        this.mode = 4;
        this.holder = holder;
        this.item = item;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                ItemViewHolder viewHolder = (ItemViewHolder) holder;
                ItemActionListener itemActionListener = listener;
                List items = (List) item;
                if (itemActionListener != null) {
                    // The position is read when the click happens rather than at bind time, so the
                    // lookup follows any move since binding.
                    itemActionListener.onItemAction(viewHolder.getBindingAdapterPosition(),
                            (MenuItem2) items.get(viewHolder.getBindingAdapterPosition()), new Object());
                }
                break;
            }
            case 1: {
                ItemActionListener itemActionListener = listener;
                TextItemHolder viewHolder = (TextItemHolder) holder;
                WebHistoryEntry entry = (WebHistoryEntry) item;
                if (itemActionListener != null) {
                    itemActionListener.onItemAction(viewHolder.getBindingAdapterPosition(), entry, 1);
                }
                break;
            }
            case 2: {
                DownloadViewHolder viewHolder = (DownloadViewHolder) holder;
                ItemActionListener itemActionListener = listener;
                List items = (List) item;
                String eventName = Strings.decode("", "");
                AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, eventName, EventType.ITEM_CLICK, null, null, null, 16);
                if (itemActionListener != null) {
                    itemActionListener.onItemAction(viewHolder.getBindingAdapterPosition(),
                            (DownloadInfo) items.get(viewHolder.getBindingAdapterPosition()), 2);
                }
                break;
            }
            case 3: {
                ImageTextItemHolder viewHolder = (ImageTextItemHolder) holder;
                ItemActionListener itemActionListener = listener;
                List items = (List) item;
                if (itemActionListener != null) {
                    itemActionListener.onItemAction(viewHolder.getBindingAdapterPosition(),
                            (IndexedItem) items.get(viewHolder.getBindingAdapterPosition()), new Object());
                }
                break;
            }
            case 4: {
                NestedItemHolder viewHolder = (NestedItemHolder) holder;
                List items = (List) item;
                ItemActionListener itemActionListener = listener;
                // Unlike the other modes, this one uses the absolute position and bounds-checks
                // it. A holder that is no longer bound reports NO_POSITION (-1), which is skipped;
                // for example, a list of 3 accepts only 0 to 2.
                int position = viewHolder.getAbsoluteAdapterPosition();
                if (position >= 0 && position < items.size()) {
                    FileInfo file = ((FileInfo) items.get(position)).folder.folder;
                    // Clicks on entries whose nested folder is null are ignored.
                    if (file != null) {
                        itemActionListener.onItemAction(position, file, 1);
                    }
                }
                break;
            }
            // Any mode other than 0 to 4 treats the holder as a thumbnail row with a single
            // history entry.
            default: {
                ThumbnailViewHolder viewHolder = (ThumbnailViewHolder) holder;
                ItemActionListener itemActionListener = listener;
                HistoryEntry entry = (HistoryEntry) item;
                if (itemActionListener != null) {
                    itemActionListener.onItemAction(viewHolder.getBindingAdapterPosition(), entry, 2);
                }
                break;
            }
        }
    }
}
