/*
 * Binds a file row: thumbnail, title, progress or size line, selection checkbox and three click
 * listeners. bind sets the checkbox from the entry at the binding adapter position, then bindItem
 * fills in the rest from the same list. Both read by that position, so the list must be the
 * adapter's current data. Row clicks go through ItemOpenClickListener and checkbox clicks through
 * CheckToggleClickListener.
 */
package app.list2;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;

import androidx.annotation.NonNull;

import app.model4.FileInfo;

import app.ui.binding.ProgressCheckBinding;

import com.applovin.impl.adview.activity.b.l;

import ad.appopen.AdRequestThrottle;

import app.consent.AppUtils;

import java.io.File;
import java.util.List;

import selection.SelectionMode;

import ui.viewholder.BindingViewHolder;
import ui.viewholder.ItemActionListener;

public final class FileItemHolder
    extends BindingViewHolder<ProgressCheckBinding, List<FileInfo>, FileInfo, Integer> {

  public static final int defaultValue = 0;

  public FileItemHolder(@NonNull ProgressCheckBinding binding) {
    super(binding);
  }

  @Override
  public final void bind(List<FileInfo> item, @NonNull ItemActionListener<FileInfo, Integer> listener) {
    // 加载各类数据
    final int position = this.getBindingAdapterPosition();
    // This must be called while the holder has an adapter position, since get(-1) throws.
    FileInfo fileInfo = item.get(position);
    (this.binding).ckSelect.setChecked(fileInfo.selected);
    bindItem(item, listener);
  }

  public final void bindItem(List<FileInfo> items, @NonNull ItemActionListener<FileInfo, Integer> listener) {
    final int position = this.getBindingAdapterPosition();
    FileInfo fileInfo = items.get(position);
    // 图标
    if (!TextUtils.isEmpty(fileInfo.path)) {
      AppUtils.loadUrl((this.binding).pCutround, fileInfo.path);
    } else if (TextUtils.isEmpty(fileInfo.description)) {
      AppUtils.loadUrl((this.binding).pCutround, fileInfo.url);
    } else {
      AppUtils.loadFile((this.binding).pCutround, new File(fileInfo.description));
    }

    // 文件标题
    (this.binding).txtTitle.setText(fileInfo.title);
    // 加载进度
    (this.binding).pbProgress.setVisibility((-1 == fileInfo.lastModified) ?
        View.VISIBLE : View.GONE);

    // While the spinner shows, the description keeps whatever text the recycled view last had.
    if (View.GONE == (this.binding).pbProgress.getVisibility()) {
      // 文件大小
      StringBuilder detail = new StringBuilder()
          .append(Formatter.formatFileSize(AdRequestThrottle.application, fileInfo.lastModified))
          .append("\t\t")
          .append(fileInfo.thumbnail);
      (this.binding).txtDescription.setText(detail);
    }
    // 选择模式下显示复选框
    if (SelectionMode.NOT_DOWNLOADED == fileInfo.sortType) {
      (this.binding).ckSelect.setVisibility(View.VISIBLE);
      (this.binding).rootView.setBackground(new ColorDrawable());
    } else {
      (this.binding).ckSelect.setVisibility(View.INVISIBLE);
      (this.binding).rootView.setBackgroundResource(2131231213);
    }
    (this.binding).imgIcon.setOnClickListener(new l(this, items, listener, 3));
    (this.binding).ckSelect.setOnClickListener(new CheckToggleClickListener(this, fileInfo, items, listener));
    (this.binding).rootView.setOnClickListener(new ItemOpenClickListener(this, fileInfo, items, listener));
  }

}
