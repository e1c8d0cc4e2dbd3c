package app.ui.items;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adapter.ItemClickListener;
import app.model2.IndexedItem;
import app.ui.binding.ImageBinding;

import ui.viewholder.BindingViewHolder;
import ui.viewholder.ItemActionListener;

import java.util.List;

public final class ImageItemHolder extends BindingViewHolder<ImageBinding, List<IndexedItem>, IndexedItem, Object> {
   public static final int viewType;

   @Override
   public void bind(List<IndexedItem> data, @Nullable ItemActionListener listener) {
      IndexedItem item = data.get(this.getBindingAdapterPosition());
      this.binding.image.setImageResource(item.position);
      this.binding.text.setText(item.key);
      this.binding.rootLayout.setOnClickListener(new ItemClickListener(this, listener, data, 3));
   }

   public ImageItemHolder(@NonNull ImageBinding binding) {
      super(binding);
   }

   static {
      viewType = 0;
   }
}
