/*
 * Binds the IndexedItem at this holder's adapter position to a thumbnail row: key becomes the
 * subtitle, label the title and position the image resource id. No click handler is set, and the
 * listener argument is not consulted.
 */
package app.ui.items;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model2.IndexedItem;
import app.ui.binding.ThumbTextsBinding;

import ui.viewholder.BindingViewHolder;
import ui.viewholder.ItemActionListener;

import java.util.List;

public final class DetailItemHolder extends BindingViewHolder<ThumbTextsBinding, List<IndexedItem>, IndexedItem, Object> {
   @Override
   public void bind(List<IndexedItem> data, @Nullable ItemActionListener<IndexedItem, Object> listener) {
      IndexedItem item = data.get(this.getBindingAdapterPosition());
      this.binding.subtitleText.setText(item.key);
      this.binding.titleText.setText(item.label);
      this.binding.thumbImage.setImageResource(item.position);
   }

   public DetailItemHolder(@NonNull ThumbTextsBinding binding) {
      super(binding);
   }
}
