/*
 * Binds a Selection header row: it shows the group name, marks the icon selected while the group
 * is expanded, and attaches a GroupToggleListener that expands or collapses the rows below it.
 */
package download.playerlist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding.ImageTextBinding;

import model2.Selection;
import ui.viewholder.BindingViewHolder;
import ui.viewholder.ItemActionListener;

import java.util.List;

public final class GroupHeaderHolder extends BindingViewHolder<ImageTextBinding, List<Object>, Object, Integer> {
	public final FileListAdapter adapter;

	public GroupHeaderHolder(@NonNull ImageTextBinding view,
	    FileListAdapter adapter) {
		super(view);
		this.adapter = adapter;
	}

	public final void bindItem(List<Object> data, @Nullable ItemActionListener<Object, Integer> listener) {
		// The header is read by current position, so data must be the adapter's visibleItems.
		Selection group = ((Selection) data.get(getBindingAdapterPosition()));
		binding.titleText.setText(group.name);
		binding.iconImage.setSelected(group.selected);
		// Set the click listener on the root view of the header binding
		binding.getRoot().setOnClickListener(new GroupToggleListener(this, group));
	}

	@Override
	public final void bind(List list, @Nullable ItemActionListener listener) {
		bindItem(list, listener);
	}
}
