/*
 * Shows ChoiceItem entries in a single row type inflated through ItemHeaderBinding. Each bound
 * holder receives the whole items list and indexMap, the listener for item actions, and item ids
 * are the positions themselves.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemViewHolder;
import choice.ChoiceItem;
import app.ui.binding.ItemHeaderBinding;

import ui.viewholder.ItemActionListener;

import java.util.ArrayList;

public final class ItemListAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // -----------------------------------------------------------------
    // 1️⃣ 核心数据
    // -----------------------------------------------------------------
    public final ArrayList<ChoiceItem> items = new ArrayList<>();

    /**
     * Passed as it stands, null included, to every holder on bind.
     */
    public ItemActionListener<ChoiceItem, Integer> indexMap;

    public ItemListAdapter() {
        setHasStableIds(true);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // With stable ids enabled, each row's id equals its position.
        return position;
    }

    /**
     * The holder gets the full list rather than the item at position.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bind(items, indexMap);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemHeaderBinding binding = ItemHeaderBinding.inflate(inflater, parent);
        return new ItemViewHolder(binding);
    }
}
