/*
 * Binds one MenuItem2 into a single-text row: the text shows its label, the selected state mirrors
 * its checked flag, and a mode-0 ItemClickListener carries the whole list so the tapped entry is
 * looked up at click time.
 */
package list;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding.SingleTextBinding;
import app.menu2.MenuItem2;
import ui.viewholder.BindingViewHolder;
import ui.viewholder.ItemActionListener;

import java.util.List;

public final class ItemViewHolder extends BindingViewHolder<SingleTextBinding, List<MenuItem2>, MenuItem2, Object> {

    public ItemViewHolder(@NonNull SingleTextBinding b) {
        super(b);
    }

    public final void bindItem(List<MenuItem2> list, @Nullable ItemActionListener<MenuItem2, Object> r) {
        // Picks the row by the holder's own binding adapter position rather than a passed index,
        // so it relies on being called while the holder is bound.
        MenuItem2 menuItem2 = list.get(getBindingAdapterPosition());
        ((SingleTextBinding) this.binding).rootView.setText(menuItem2.text);
        ((SingleTextBinding) this.binding).rootView.setSelected(menuItem2.checked);
        ((SingleTextBinding) this.binding).rootView.setOnClickListener(new ItemClickListener((BindingViewHolder)this, r, list, 0));
    }

    @Override
    public final void bind(List list, @Nullable ItemActionListener r) {
        bindItem(list, r);
    }

}
