/*
 * Generic RecyclerView holder over a ViewBinding, whose root becomes itemView. Subclasses
 * implement bind, which receives the whole source list and an optional action listener.
 */
package ui.viewholder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.List;

public abstract class BindingViewHolder<VB extends ViewBinding, SOURCE, T, ACTION> extends RecyclerView.ViewHolder {
    public VB binding;

    public BindingViewHolder(@NonNull VB binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Implementations get the full list rather than one item, and the listener may be null.
     */
    public abstract void bind(List<T> sources, @Nullable ItemActionListener<T, ACTION> mItemClickListener);
}
