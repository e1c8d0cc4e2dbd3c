/*
 * Holds the frame-and-text binding that the adapter fills with a header title, tied to the
 * binding's root view.
 */
package list2;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FrameTextBinding;

public final class ItemHolder extends RecyclerView.ViewHolder {
    public final FrameTextBinding binding;

    public ItemHolder(FrameTextBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
