/*
 * Shows FileInfo items in two row layouts, picked per item by its locked flag: plain rows with a
 * progress bar, and rows holding a nested RecyclerView. The constructor fixes the mode, which
 * decides whether focus tracking runs and which checkbox drawable plain rows use. updateSelection
 * keeps selectedItems and allSelected in step with each item's selected flag, and focusItem relies
 * on it to clear the previously focused item when focus moves. Each bound holder gets the whole
 * items list plus a callback built from this adapter and that holder.
 */
package app.filelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.download2.DownloadManager;
import app.list2.FileItemHolder;
import app.list2.NestedItemHolder;
import uistate.Status;
import app.model4.FileInfo;
import app.ui.binding.CutRoundCheckBinding;
import app.ui.binding.ProgressCheckBinding;

import com.applovin.exoplayer2.callback.b0_2;
import com.applovin.exoplayer2.a.y_2;
import com.applovin.sdk.R;
import com.download.center.goodtool.view.CutRound;

import strings.StringDecoder;

import ui.viewholder.ItemActionListener;

import java.util.ArrayList;

public final class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public final DownloadManager owner;
  public final ArrayList<FileInfo> items;
  public final ArrayList<FileInfo> selectedItems;
  /**
   * Index into items of the focused row, or -1 while no row has been focused.
   */
  public int focusedPosition = -1;
  public ItemActionListener<FileInfo, Integer> callback;
  /**
   * Recomputed by updateSelection; true whenever selectedItems and items have the same size,
   * including when both are empty.
   */
  public boolean allSelected;
  /**
   * False only for Status.NONE, in which case focusItem does nothing.
   */
  public boolean selectable;
  public Status mode;

  public FileListAdapter(DownloadManager owner, Status mode) {
    this.owner = owner;
    items = new ArrayList<>();
    selectedItems = new ArrayList<>();
    selectable = mode != Status.NONE;
    this.mode=mode;
    // Stable ids come from getItemId, which returns the position itself.
    setHasStableIds(true);
  }

  /**
   * Call after changing item.selected. A newly selected item is added once, with duplicates
   * skipped, and a deselected one is removed. Example: with 4 items and 3 selected, selecting the
   * fourth brings both sizes to 4, so allSelected turns true.
   */
  public final void updateSelection(FileInfo item) {
    if (item.selected) {
      if (!selectedItems.contains(item)) selectedItems.add(item);
    } else {
      selectedItems.remove(item);
    }
    allSelected = selectedItems.size() == items.size();
  }

  /**
   * Moves single focus to position without marking the new item selected. Example: with focus at
   * 2, focusItem(5) deselects item 2, drops it from selectedItems, redraws row 2 and sets focus to
   * 5; calling focusItem(2) while focused at 2 changes nothing.
   */
  public final void focusItem(int position) {
    if (!selectable) {
      return;
    }
    if (focusedPosition == -1) {
      focusedPosition = position;
    } else if (focusedPosition != position) {
      FileInfo oldItem = items.get(focusedPosition);
      oldItem.selected = false;
      updateSelection(oldItem);
      // Redraws the old row so its checkbox shows the cleared flag.
      notifyItemChanged(focusedPosition);
      focusedPosition = position;
    }
  }

  @Override
  public int getItemViewType(int position) {
    // Locked items use the nested layout (type 1) and all others the progress layout (type 0);
    // onCreateViewHolder branches on this value.
    return items.get(position).locked ? 1 : 0;
  }

  /**
   * 绑定数据
   */
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // Each holder is given the full items list, not the item at position, together with a callback
    // built from this adapter and the holder itself.
    if (holder instanceof FileItemHolder fileHolder) {
      fileHolder.bindItem(items, new b0_2(5, FileListAdapter.this, fileHolder));
    } else if (holder instanceof NestedItemHolder nestedItemHolder) {
      nestedItemHolder.bindItem(items, new y_2(8, FileListAdapter.this,
          nestedItemHolder));
    }
  }

  /**
   * 创建ViewHolder
   */
  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Type 0 rows. Each lookup below sets id first, so a failure reports the first view that is
    // missing.
    if (viewType == 0) {
      View itemView = LayoutInflater.from(parent.getContext())
          .inflate(2131558678, parent, false);

      int id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(itemView, id);
      if (checkbox != null) {
        id = 2131362362;
        // These two views are only checked for presence and are not passed to the binding.
        if (ViewBindings.findChildViewById(itemView, id) != null) {
          id = 2131362364;
          if (ViewBindings.findChildViewById(itemView, id) != null) {
            id = 2131362632;
            CutRound cover = ViewBindings.findChildViewById(itemView, id);
            if (cover != null) {
              id = 2131362634;
              AppCompatImageView iconSdcard = ViewBindings.findChildViewById(itemView, id);
              if (iconSdcard != null) {
                id = 2131362989;
                ProgressBar progress = ViewBindings.findChildViewById(itemView, id);
                if (progress != null) {
                  id = 2131363305;
                  AppCompatTextView nameText = ViewBindings.findChildViewById(itemView, id);
                  if (nameText != null) {
                    id = 2131363321;
                    AppCompatTextView sizeText = ViewBindings.findChildViewById(itemView, id);
                    if (sizeText != null) {
                      ProgressCheckBinding binding = new ProgressCheckBinding(
                          (ConstraintLayout) itemView, checkbox, cover,
                          iconSdcard, progress, nameText, sizeText
                      );
                      // checkbox drawable depends on the mode
                      int ordinal = mode.ordinal();
                      // Ordinals 1 and 2 each get their own checkbox drawable; any other mode
                      // keeps the layout's default.
                      if (ordinal != 1) {
                        if (ordinal == 2) {
                          checkbox.setButtonDrawable(2131231259);
                        }
                      } else {
                        checkbox.setButtonDrawable(2131231258);
                      }
                      return new FileItemHolder(binding);
                    }
                  }
                }
              }
            }
          }
        }
      }

      // Reached only when a lookup failed, with id still holding the missing view.
      String resourceName = itemView.getResources().getResourceName(id);
      String message = StringDecoder.decode("", "").concat(resourceName);
      throw new NullPointerException(message);
    } else {
      // Type 1 (locked) rows use the same checks, with a nested RecyclerView in place of the
      // progress bar and no drawable chosen by mode.
      View itemView = LayoutInflater.from(parent.getContext())
          .inflate(2131558677, parent, false);

      int id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(itemView, id);
      if (checkbox != null) {
        id = 2131362362;
        if (ViewBindings.findChildViewById(itemView, id) != null) {
          id = 2131362364;
          if (ViewBindings.findChildViewById(itemView, id) != null) {
            id = 2131362632;
            CutRound cover = ViewBindings.findChildViewById(itemView, id);
            if (cover != null) {
              id = 2131362634;
              AppCompatImageView iconLock = ViewBindings.findChildViewById(itemView, id);
              if (iconLock != null) {
                id = 2131363030;
                RecyclerView fileRecycler = ViewBindings.findChildViewById(itemView, id);
                if (fileRecycler != null) {
                  id = 2131363305;
                  AppCompatTextView nameText = ViewBindings.findChildViewById(itemView, id);
                  if (nameText != null) {
                    id = 2131363321;
                    AppCompatTextView sizeText = ViewBindings.findChildViewById(itemView, id);
                    if (sizeText != null) {
                      CutRoundCheckBinding root = new CutRoundCheckBinding(
                          (ConstraintLayout) itemView, checkbox, cover,
                          iconLock, fileRecycler, nameText, sizeText
                      );
                      return new NestedItemHolder(root);
                    }
                  }
                }
              }
            }
          }
        }
      }

      String resourceName = itemView.getResources().getResourceName(id);
      String message = StringDecoder.decode("", "").concat(resourceName);
      throw new NullPointerException(message);
    }
  }



  /**
   * 数据项数量
   */
  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * 获取项目ID
   */
  @Override
  public long getItemId(int i) {
    // The id is the position, so rows are identified by index rather than by item.
    return i;
  }
}
