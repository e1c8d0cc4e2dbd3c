/*
 * Lists FileInfo entries as single-line text rows, with at most one row selected. A click on a row
 * goes through ClickHandler with kind 0, which reads the holder's current position and calls
 * selectPosition. selectPosition moves the selected flag and stores the chosen item in the owner
 * FileInfo carried by the listener. It then refreshes that owner's nested row with the chosen
 * item's picture, title and size, and redraws the whole list.
 */
package app.filelist;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.consent.AppUtils;
import app.list2.NestedItemHolder;
import app.model4.FileInfo;
import app.ui.binding.TextViewBinding;

import app.util2.AppHelper;
import kotlin.collections.CollectionsKt;

import com.applovin.exoplayer2.callback.t_2;

import strings.StringDecoder;

import java.io.File;
import java.util.ArrayList;

public final class FileSelectAdapter
    extends RecyclerView.Adapter<FileSelectAdapter.ItemViewHolder> {

  public interface SelectionListener {

  }

  public final ArrayList<FileInfo> items = new ArrayList<>();
  /**
   * -1 means nothing is selected yet.
   */
  public int selectedPosition = -1;
  /**
   * Any implementation other than the dispatcher type cast in selectPosition fails that cast.
   */
  public SelectionListener listener;

  /** 选中并通知 UI */
  @SuppressLint("NotifyDataSetChanged")
  public void selectPosition(int position) {
    // Ignores an empty list and a repeat click on the selected row, so the listener runs only when
    // the selection changes.
    if (items.isEmpty() || position == selectedPosition) return;

    // 取消旧选中
    FileInfo old = CollectionsKt.getOrNull(items, selectedPosition);
    if (old != null) old.selected = false;

    // 选中新条目
    FileInfo item = CollectionsKt.getOrNull(items, position);
    if (item != null) item.selected = true;

    // Recorded even when position has no item.
    selectedPosition = position;

    // 回调监听器
    FileInfo selected = CollectionsKt.getOrNull(items, position);
    if (selected != null && listener != null) {
      t_2 dispatcher = (t_2)listener;
      NestedItemHolder holder = (NestedItemHolder) dispatcher.b;
      FileInfo owner = (FileInfo) dispatcher.c;
      // The chosen item becomes the owner's folder entry.
      owner.folder.folder = selected;

      // 重新加载缩略图等UI
      if (!TextUtils.isEmpty(selected.path)) {
        AppUtils.loadUrl(holder.binding.pCutround, selected.path);
      } else if (TextUtils.isEmpty(selected.description)) {
        AppUtils.loadUrl(holder.binding.pCutround, selected.url);

      } else {
        File file = new File(selected.description);
        AppUtils.loadFile(holder.binding.pCutround, file);
      }

      holder.binding.txtTitle.setText(selected.title);
      // The size text is formatted from lastModified.
      String size = Formatter.formatFileSize(AppHelper.application, selected.lastModified);
      String textBuilder = new StringBuilder().append(size)
          .toString();
      holder.binding.txtDescription.setText(textBuilder);

    }
    // Redraws the whole list so both the old and the new row update their selected state.
    notifyDataSetChanged();
  }

  // ================= RecyclerView 基础实现 =================

  @NonNull
  @Override
  public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
        .inflate(2131558668, parent, false);

    AppCompatTextView titleText = ViewBindings.findChildViewById(v, 2131363328);
    if (titleText == null) {
      String resourceName = v.getResources().getResourceName(2131363328);
      String message = StringDecoder.decode("", "").concat(resourceName);
      throw new NullPointerException(message);
    }
    return new ItemViewHolder(new TextViewBinding((ConstraintLayout) v, titleText));
  }

  @Override
  public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
    FileInfo data = items.get(position);

    // The row text comes from the thumbnail field.
    holder.binding.titleText.setText(data.thumbnail);
    holder.binding.titleText.setSelected(data.selected);
    holder.binding.rootLayout.setSelected(data.selected);

    // The holder is passed instead of position, so a click uses the holder's position at the
    // moment of the click.
    holder.binding.rootLayout.setOnClickListener(new ClickHandler(0, FileSelectAdapter.this, holder));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  // ================= ViewHolder =================

  public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public final TextViewBinding binding;

    public ItemViewHolder(@NonNull TextViewBinding binding) {
      super(binding.rootLayout);
      this.binding = binding;
    }
  }
}
