/*
 * FragmentStateAdapter that makes one BrowseFragment per history entry, keyed by the entry's
 * timestamp. items is the page list. itemIds records the ids of created fragments so containsItem
 * can tell the pager which fragments to keep, and each new fragment is also inserted into
 * TabStore's tab list at its position.
 */
package app.ui.main;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import app.browse.BrowseFragment;

import app.tabmanager.TabStore;

import data.history.HistoryEntry;

public final class PageAdapter extends FragmentStateAdapter {
    public final FragmentManager fragmentManager;

    /**
     * This class only reads the list and never adds entries itself; getItemCount and getItemId
     * read it directly.
     */
    public final ArrayList<HistoryEntry> items;

    public final ArrayList<Long> itemIds;

    public PageAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.fragmentManager = fragmentManager;
        items = new ArrayList<>();
        itemIds = new ArrayList<>();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The id is recorded before the fragment is built, so containsItem reports it as present
        // from then on.
        itemIds.add(getItemId(position));
        HistoryEntry item = items.get(position);
        BrowseFragment fragment = new BrowseFragment();
        Bundle bundle = new Bundle();
        // The entry is passed to the page as a Serializable argument under BrowseFragment.TAG.
        bundle.putSerializable(BrowseFragment.TAG, item);
        fragment.setArguments(bundle);
        TabStore.SingletonHolder.INSTANCE.tabs.add(position, fragment);
        return fragment;
    }

    @Override
    public long getItemId(int position) {
        // Out-of-range positions give -1 instead of throwing; for example, with three items,
        // position 3 returns -1.
        if (position >= 0 && position < items.size()) {
            // The timestamp serves as the page id, so two entries with equal timestamps share one
            // id.
            return items.get(position).timestamp;
        }
        return -1; // Handle invalid position
    }

    @Override
    public boolean containsItem(long itemId) {
        return itemIds.contains(itemId);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
