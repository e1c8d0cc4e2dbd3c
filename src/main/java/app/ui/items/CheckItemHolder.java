/*
 * Recycler view holder that shows one IndexedItem as a switch, text and icon. bind looks up the
 * item at the holder's adapter position, sets the switch from checked, the text from key and the
 * image from position as a drawable resource id. It then puts an ActionClickListener on the switch
 * that carries the holder, item, listener, list and the constant 1.
 */
package app.ui.items;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model2.IndexedItem;
import app.ui.binding.SwitchTextBinding;

import download.playerlist.ActionClickListener;

import ui.viewholder.BindingViewHolder;
import ui.viewholder.ItemActionListener;

import java.util.List;

public final class CheckItemHolder extends BindingViewHolder<SwitchTextBinding, List<IndexedItem>, IndexedItem, Object> {
   public static final int viewType;

   @Override
   public void bind(List<IndexedItem> data, @Nullable ItemActionListener<IndexedItem, Object> listener) {
      // The holder must be bound to a position that indexes data; NO_POSITION (-1) would make get
      // throw.
      IndexedItem item = data.get(this.getBindingAdapterPosition());
      this.binding.swIdInclude.setChecked(item.checked);
      this.binding.txtInfo.setText(item.key);
      this.binding.imgIcon.setImageResource(item.position);
      this.binding.swIdInclude.setOnClickListener(new ActionClickListener(this, item, listener, data, 1));
   }

   public CheckItemHolder(@NonNull SwitchTextBinding binding) {
      super(binding);
   }

   static {
      viewType = 0;
   }
}
