/*
 * Binds the IndexedItem at this holder's adapter position to an icon and a title, using position
 * as the drawable resource id and key as the text. An app.adapter.ItemClickListener on the root
 * view receives the holder, the listener, the list and the constant 3.
 */
package app.ui.items;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adapter.ItemClickListener;
import app.model2.IndexedItem;
import app.ui.binding.ImageTextBinding;

import ui.viewholder.BindingViewHolder;
import ui.viewholder.ItemActionListener;

import java.util.List;

public final class ImageItemHolder extends BindingViewHolder<ImageTextBinding, List<IndexedItem>, IndexedItem, Object> {
   public static final int viewType;

   @Override
   public void bind(List<IndexedItem> data, @Nullable ItemActionListener<IndexedItem, Object> listener) {
      IndexedItem item = data.get(this.getBindingAdapterPosition());
      this.binding.iconImage.setImageResource(item.position);
      this.binding.titleText.setText(item.key);
      this.binding.rootView.setOnClickListener(new ItemClickListener(this, listener, data, 3));
   }

   public ImageItemHolder(@NonNull ImageTextBinding binding) {
      super(binding);
   }

   static {
      viewType = 0;
   }
}
