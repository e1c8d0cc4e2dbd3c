/*
 * Wraps one row's ImageTextBinding; the binding's root becomes the holder's itemView.
 */
package ui.suggest;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ImageTextBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageTextBinding binding;

    public ItemViewHolder(@NonNull ImageTextBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
