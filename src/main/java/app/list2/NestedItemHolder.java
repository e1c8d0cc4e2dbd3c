/*
 * Binds a row that shows a folder's files in a nested list, with one file selected, plus a
 * checkbox and click listeners. bind returns early unless the entry is locked; otherwise it sets
 * the checkbox and calls bindItem. bindItem builds a fresh FileSelectAdapter from the entry's
 * folder files on every call.
 */
package app.list2;

import androidx.annotation.NonNull;

import com.applovin.exoplayer2.callback.t_2;

import app.model4.FileInfo;

import app.filelist.FileSelectAdapter;

import app.ui.binding.CutRoundCheckBinding;

import download.playerlist.ActionClickListener;

import java.util.List;

import list.ItemClickListener;

import ui.viewholder.BindingViewHolder;
import ui.viewholder.ItemActionListener;

public final class NestedItemHolder
    extends BindingViewHolder<CutRoundCheckBinding, List<FileInfo>, FileInfo, Integer> {

  public static final int defaultValue = 0;

  public NestedItemHolder(@NonNull CutRoundCheckBinding binding) {
    super(binding);
  }

  @Override
  public final void bind(List<FileInfo> item, @NonNull ItemActionListener<FileInfo, Integer> listener) {
    // 加载各类数据
    final int position = this.getBindingAdapterPosition();
    FileInfo fileInfo = item.get(position);
    // An unlocked entry keeps the views and listeners left from the holder's previous bind.
    if (!fileInfo.locked) return;
    (this.binding).ckSelect.setChecked(fileInfo.selected);
    bindItem(item, listener);
  }

  public final void bindItem(List<FileInfo> items, @NonNull ItemActionListener<FileInfo, Integer> listener) {
    final int position = this.getBindingAdapterPosition();
    FileInfo fileInfo = items.get(position);
    // step2: 往列表中添加文件
    final FileSelectAdapter adapter = new FileSelectAdapter();
    (this.binding).rvList.setAdapter(adapter);
    adapter.listener = new t_2(7, this, fileInfo);
    // 加载所有存储的文件
    List<FileInfo> files = fileInfo.folder.files;
    adapter.items.clear();
    adapter.selectedPosition = -1;
    boolean hasSelection = false;
    if (files != null && !files.isEmpty()) {
      int index = 0;
      for (FileInfo file : files) {
        adapter.items.add(file);
        if (file.selected) {
          // selectPosition is called for each selected file, in list order.
          adapter.selectPosition(index);
          hasSelection = true;
        }
        index++;
      }
      // 没有选中项时默认选中最后一项
      if (!hasSelection) {
        // For example, three files with none selected selects index 2.
        adapter.selectPosition(adapter.items.size() - 1);
      }
    }
    // The whole nested list is refreshed once, after it has been rebuilt.
    adapter.notifyDataSetChanged();
    (this.binding).pCutround.setOnClickListener(new ItemClickListener(this, items, listener));
    (this.binding).ckSelect.setOnClickListener(new ActionClickListener(this, fileInfo, items, listener));
    (this.binding).rootView.setOnClickListener(new ItemButtonClickListener(this, fileInfo, items, listener));
  }

}
