/*
 * Rebuilds the history list from a HistoryGroups value. It clears the activity's adapter items,
 * then for today's group and then the earlier group adds a header and one text item per entry,
 * skipping empty groups, and finally refreshes the whole list.
 */
package app.ui.history;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import list2.Item;
import list2.ItemAdapter;

import webhistory.WebHistoryEntry;

import kotlin.Unit;

import java.util.ArrayList;

public final class HistoryUpdateHandler
        extends Lambda
        implements Function1 {

    public final HistoryActivity activity;


    public HistoryUpdateHandler(HistoryActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        HistoryViewModel.HistoryGroups entry = (HistoryViewModel.HistoryGroups) value;
        ItemAdapter adapter = activity.adapter;

        // A null value leaves the current list untouched.
        if (entry != null) {
            // Clearing first makes each update replace the list rather than add to it.
            adapter.items.clear();

            // For example, 2 entries today and 3 earlier give 7 items: a header, 2 rows, a header
            // and 3 rows.
            if (!entry.today.isEmpty()) {
                adapter.items.add(
                        new Item.HeaderItem(com.tradplus.ads.ironsource.R.string.today)
                );
                ArrayList items = adapter.items;
                Iterable today = entry.today;
                // The list is preallocated to the group's size, or to 10 when the iterable is not
                // a collection.
                ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(today, 10));
                for (WebHistoryEntry item : (Iterable<WebHistoryEntry>) today) {
                    list.add(new Item.TextItem(item));
                }
                items.addAll(list);
            }

            if (!entry.earlier.isEmpty()) {
                adapter.items.add(
                        new Item.HeaderItem(2131951984)
                );
                ArrayList items = adapter.items;
                Iterable earlier = entry.earlier;
                ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(earlier, 10));
                for (WebHistoryEntry item : (Iterable<WebHistoryEntry>) earlier) {
                    list.add(new Item.TextItem(item));
                }
                items.addAll(list);
            }

            // A full refresh is used because items may have changed at any position.
            adapter.notifyDataSetChanged();
        }
        return Unit.INSTANCE;
    }
}
