/*
 * Handles a click on a nested item row. In NOT_DOWNLOADED mode it clicks the checkbox, so
 * selection follows the checkbox's own listener. Otherwise it reports the item at the holder's
 * current position with action code 2.
 */
package app.list2;

import android.view.View;

import app.model4.FileInfo;

import java.util.List;

import selection.SelectionMode;

import ui.viewholder.ItemActionListener;

public final class ItemButtonClickListener implements View.OnClickListener {
  public final NestedItemHolder holder;
  public final FileInfo item;
  public final List items;
  public final ItemActionListener listener;

  public ItemButtonClickListener(NestedItemHolder holder,
                                 FileInfo item,
                                 List items,
                                 ItemActionListener listener) {
    this.holder = holder;
    this.item = item;
    this.items = items;
    this.listener = listener;
  }

  @Override
  public final void onClick(View view) {
    // 选择模式下点击条目等同于点击复选框
    if (SelectionMode.NOT_DOWNLOADED == item.sortType) {
      // performClick runs whatever listener the checkbox currently has.
      holder.binding.ckSelect.performClick();
    } else {
      // The position is read at click time. A value of -1, or a stale position outside the list,
      // reports nothing.
      int position = holder.getAbsoluteAdapterPosition();
      if (position >= 0 && position < items.size()) {
        FileInfo clicked = (FileInfo) items.get(position);
        if (clicked != null) {
          // This reports the list's current item at that position; the captured item is used only
          // for the mode check.
          listener.onItemAction(position, clicked, 2);
        }
      }
    }
  }
}
