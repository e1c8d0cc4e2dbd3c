/*
 * Keeps the ItemHeaderBinding whose title, icons and root view the adapter fills for web history
 * rows.
 */
package list2;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ItemHeaderBinding;

public final class TextItemHolder extends RecyclerView.ViewHolder {
    public final ItemHeaderBinding binding;

    public TextItemHolder(ItemHeaderBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
