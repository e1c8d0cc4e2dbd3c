/*
 * Toggles an item's selection when its checkbox is clicked, then reports the item at the holder's
 * current position to the listener with action code 0.
 */
package app.list2;

import android.view.View;

import app.model4.FileInfo;

import java.util.List;

import ui.viewholder.ItemActionListener;

public final class CheckToggleClickListener implements View.OnClickListener {
  public final FileItemHolder holder;
  public final FileInfo item;
  public final List items;
  public final ItemActionListener listener;

  public CheckToggleClickListener(FileItemHolder holder,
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
    // This flips the captured item, which can differ from the reported one if the list has shifted
    // since binding.
    item.selected ^= true;
    // 通知外部某一项选中变化
    int position = holder.getAbsoluteAdapterPosition();
    // A detached holder gives -1, and stale positions can fall outside the list. In both cases
    // nothing is reported, but the selection has already been flipped.
    if (position >= 0 && position < items.size()) {
      FileInfo clicked = (FileInfo) items.get(position);
      if (clicked != null) {
        listener.onItemAction(position, clicked, 0);
      }
    }
  }
}
