/*
 * Routes a tap on a recycler row to an ItemActionListener. The action code given at construction
 * decides which view holder type to cast to and which item type and extra value to pass. Every
 * branch reads the item from items at the holder's current binding adapter position, so items must
 * be the same list the adapter binds. Code 0 serves ItemViewHolder, 1 FileItemHolder, 2
 * DownloadViewHolder, which also logs an analytics event, and any other value ImageItemHolder.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsManager;
import choice.ChoiceItem;
import app.dao.DownloadInfo;
import app.download5.DownloadViewHolder;
import app.ui.items.ImageItemHolder;
import app.model2.IndexedItem;
import tracking.EventType;
import download.playerlist.FileItemHolder;
import strings.StringDecoder;
import ui.viewholder.BindingViewHolder;
import ui.viewholder.ItemActionListener;

import java.util.List;

public final class ItemClickListener implements View.OnClickListener {

    public final BindingViewHolder viewHolder;
    public final ItemActionListener callback;
    public final List items;
    /**
     * Selects the branch in onClick; the holder passed in must be of the type that branch casts
     * to, or the cast throws ClassCastException.
     */
    public final int action;

    public ItemClickListener(BindingViewHolder viewHolder, ItemActionListener callback, List items, int action) {
        this.action = action;
        this.viewHolder = viewHolder;
        this.callback = callback;
        this.items = items;
    }

    @Override
    public final void onClick(View view) {
        // A row being removed or laid out again has no position: its tap is dropped
        if (viewHolder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) return;
        int action = this.action;
        switch (action) {
            // Example: the trailing icon of the row at position 3 reports onItemAction(3,
            // (ChoiceItem) items.get(3), 0).
            case 0: {
                ItemViewHolder holder = (ItemViewHolder) viewHolder;
                ItemActionListener listener = callback;
                List list = items;
                if (listener != null) {
                    listener.onItemAction(
                            holder.getBindingAdapterPosition(),
                            (ChoiceItem) list.get(holder.getBindingAdapterPosition()),
                            0
                    );
                }
                break;
            }
            case 1: {
                FileItemHolder holder = (FileItemHolder) viewHolder;
                ItemActionListener listener = callback;
                List list = items;
                int viewType = FileItemHolder.VIEW_TYPE_FILE;
                if (listener != null) {
                    int position = holder.getBindingAdapterPosition();
                    // File rows pass the list element without a cast, with 8 as the extra
                    // argument.
                    listener.onItemAction(position, list.get(position), 8);
                }
                break;
            }
            case 2: {
                DownloadViewHolder holder = (DownloadViewHolder) viewHolder;
                ItemActionListener listener = callback;
                List list = items;
                int itemType = DownloadViewHolder.ITEM_TYPE_NORMAL;
                String eventName = StringDecoder.decode("", "");
                EventType eventType = EventType.DEFAULT;
                // The event is logged before the null check, so it is recorded even when no
                // listener is set.
                AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, eventName, eventType, null, null, null, 16);
                if (listener != null) {
                    listener.onItemAction(
                            holder.getBindingAdapterPosition(),
                            (DownloadInfo) list.get(holder.getBindingAdapterPosition()),
                            0
                    );
                }
                break;
            }
            default: {
                ImageItemHolder holder = (ImageItemHolder) viewHolder;
                ItemActionListener listener = callback;
                List list = items;
                int viewType = ImageItemHolder.viewType;
                if (listener != null) {
                    // Unlike the other branches, the extra argument is a fresh Object rather than
                    // an integer.
                    listener.onItemAction(
                            holder.getBindingAdapterPosition(),
                            (IndexedItem) list.get(holder.getBindingAdapterPosition()),
                            new Object()
                    );
                }
                break;
            }
        }
    }
}
