/*
 * Binds the IndexedItem at this holder's adapter position to a badge image, a value text and a
 * name text, using position, key and label. A list.ItemClickListener on the root layout receives
 * the holder, the listener, the list and the constant 3.
 */
package app.ui.items;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model2.IndexedItem;
import app.ui.binding.BadgeTextsBinding;

import list.ItemClickListener;

import ui.viewholder.BindingViewHolder;
import ui.viewholder.ItemActionListener;

import java.util.List;

public final class ImageTextItemHolder extends BindingViewHolder<BadgeTextsBinding, List<IndexedItem>, IndexedItem, Object> {
   public static final int viewType;

   @Override
   public void bind(List<IndexedItem> data, @Nullable ItemActionListener<IndexedItem, Object> listener) {
      IndexedItem item = data.get(this.getBindingAdapterPosition());
      this.binding.badgeImage.setImageResource(item.position);
      this.binding.valueText.setText(item.key);
      this.binding.nameText.setText(item.label);
      this.binding.rootLayout.setOnClickListener(new ItemClickListener(this, listener, data, 3));
   }

   public ImageTextItemHolder(@NonNull BadgeTextsBinding binding) {
      super(binding);
   }

   static {
      viewType = 0;
   }
}
