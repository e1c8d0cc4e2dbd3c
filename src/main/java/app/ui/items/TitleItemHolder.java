/*
 * Binds the key of the IndexedItem at this holder's adapter position to a single title text, with
 * no click handling and no use of the listener.
 */
package app.ui.items;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model2.IndexedItem;
import app.ui.binding.TitleTextBinding;

import ui.viewholder.BindingViewHolder;
import ui.viewholder.ItemActionListener;

import java.util.List;

public final class TitleItemHolder extends BindingViewHolder<TitleTextBinding, List<IndexedItem>, IndexedItem, Object> {
   @Override
   public void bind(List<IndexedItem> data, @Nullable ItemActionListener<IndexedItem, Object> listener) {
      IndexedItem item = data.get(this.getBindingAdapterPosition());
      this.binding.titleText.setText(item.key);
   }

   public TitleItemHolder(@NonNull TitleTextBinding binding) {
      super(binding);
   }
}
