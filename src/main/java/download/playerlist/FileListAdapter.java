/*
 * Holds download records as a sorted map of group name to list and flattens them into
 * visibleItems, which the RecyclerView indexes by position; when grouped, each non-empty group is
 * preceded by a Selection header. Selection is kept in two places, each DownloadInfo.selected flag
 * and the selectedItems list, synced through updateSelection. Selection changes reach views as
 * partial updates carrying selectionPayload, which the payload overload of onBindViewHolder turns
 * into FileItemHolder.updateCheckState. selectionListener gets action 3 for the all-selected state
 * and 7 for selection mode on or off.
 */
package download.playerlist;

import com.download.center.goodtool.R;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.consent.BackgroundExecutor;
import app.dao.DownloadInfo;
import app.ui.binding.ImageTextBinding;
import app.ui.binding.SelectableTileBinding;

import com.download.center.goodtool.view.CutRound;
import com.download.center.goodtool.view.db.DownloadFileDb;

import model2.Selection;
import strings.StringDecoder;
import ui.viewholder.ItemActionListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * RecyclerView adapter for displaying downloaded files, optionally grouped
 * by parent folder. Supports bulk selection.
 */
public final class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	// Group key used when items are not grouped by folder
	public static String defaultGroup;
	private static final int TYPE_GROUP_HEADER = 1;
	private static final int TYPE_FILE_ITEM = 2;
	/**
	 * When true, headers are inserted and items are keyed by parent folder name; when false every
	 * item is looked up under defaultGroup.
	 */
	public final boolean grouped;
	/**
	 * Passed with selection notifications; any non-empty payload list triggers the partial rebind
	 * instead of a full one.
	 */
	public final String selectionPayload = StringDecoder.decode("", "");
	/**
	 * Count of DownloadInfo entries across non-empty groups, recomputed by rebuildItems and
	 * decremented on single deletes; compared with selectedItems.size() to decide if all are
	 * selected.
	 */
	public int totalCount;

	// Group name -> File list mapping
	@NonNull
	public TreeMap<String, List<DownloadInfo>> groups =
	    new TreeMap<>();

	// Flattened list for RecyclerView
	@NonNull
	public ArrayList visibleItems = new ArrayList();
	//is selection mode enabled
	public boolean selectionMode;

	// Selected items
	@NonNull
	public final ArrayList selectedItems = new ArrayList();

	// Item action listener
	public ItemActionListener<Object, Integer> selectionListener;

	static {
		defaultGroup = "PlayerFragment";
		defaultGroup = StringDecoder.decode("", "");
	}

	public FileListAdapter(boolean grouped) {
		this.grouped = grouped;
		setHasStableIds(true);
	}

	/**
	 * Rebuilds the flattened item list from the groups, keeping the selection state.
	 */
	@SuppressLint("NotifyDataSetChanged")
	public final void rebuildItems() {
		if (groups == null) return;
		totalCount = 0;
		ArrayList newList = new ArrayList();
		Iterator it = groups.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry<String, List<DownloadInfo>>) it.next();
			String title = (String) entry.getKey();
			List<DownloadInfo> group = (List<DownloadInfo>) entry.getValue();
			// Empty groups are skipped entirely, so they get no header and add nothing to
			// totalCount.
			if (group.isEmpty()) continue;
			totalCount += group.size();
			if (grouped) {
				Selection groupHeader = new Selection(title);
				// Headers start selected, which GroupToggleListener treats as expanded, so every
				// group begins open.
				groupHeader.selected = true;
				newList.add(groupHeader);
			}
			Iterator ind = group.iterator();
			while (ind.hasNext()) {
				DownloadInfo item = (DownloadInfo) ind.next();
				// Restores each flag from selectedItems, so selection survives a rebuild as long
				// as equal objects are still in the groups.
				item.selected = selectedItems.contains(item);
				newList.add(item);
			}
		}
		// visibleItems is refilled in place rather than replaced, so listeners that captured this
		// list see the new contents.
		visibleItems.clear();
		visibleItems.addAll(newList);
		notifyDataSetChanged();
	}

	/**
	 * Returns the group list that contains the item.
	 */
	@Nullable
	public final List<DownloadInfo> getGroupOf(DownloadInfo info) {
		// The key must match how the groups map was built: when grouped it is the parent folder
		// name, e.g. /sdcard/Movies/a.mp4 gives Movies, with a fallback if the path has no parent.
		String title;
		if (grouped) {
			try {
				title = new File(info.path).getParentFile().getName();
			} catch (Exception e) {
				title = StringDecoder.decode("", "");
			}
		} else {
			title = defaultGroup;
		}
		// Null when no group has that key.
		return groups.get(title);
	}

	/**
	 * Toggle selected state for an item.
	 */
	public final void toggleSelection(@NonNull DownloadInfo info) {
		// Flips the flag, syncs selectedItems, then redraws only this row through the payload
		// path.
		info.selected = !info.selected;
		updateSelection(info);
		int pos = visibleItems.indexOf(info);
		// indexOf gives -1 when the item is not visible, e.g. its group is collapsed; no row is
		// redrawn but the listener is still called with -1.
		if (pos != -1) notifyItemChanged(pos, selectionPayload);
		// Notify external listener about the selection change
		if (selectionListener != null) {
			selectionListener.onItemAction(pos, false, 3);
		}
	}

	/**
	 * Check if all items are selected.
	 */
	public final boolean isAllSelected() {
		// Example: 3 selected with totalCount 3 gives true; an empty selection is false even when
		// totalCount is 0.
		return selectedItems.isEmpty() ? false : selectedItems.size() == totalCount;
	}

	/**
	 * Deletes the given items from the database and the list, and updates UI.
	 */
	public final void deleteItems(ArrayList deleted, boolean all) {
		DownloadFileDb db = DownloadFileDb.InstanceHolder.INSTANCE;
		if (deleted != null) {
			// The database removal is handed to the background executor together with the list, so
			// the UI changes below do not wait for it.
			BackgroundExecutor.SingletonHolder.INSTANCE.execute(new androidx.profileinstaller.ActionRunnable(19, db, deleted));
		}
		// Bulk path, used when all is set or the count is not one: each item leaves its group,
		// selection mode ends and the flat list is rebuilt.
		if (all || deleted.size()!= 1) {
			Iterator it = deleted.iterator();
			while (it.hasNext()) {
				DownloadInfo info = (DownloadInfo) it.next();
				getGroupOf(info).remove(info);
			}
			selectedItems.removeAll(deleted);
			setSelectionMode(false);
			rebuildItems();
			return;
		}
		// Single-item path edits visibleItems directly instead of rebuilding.
		DownloadInfo target = (DownloadInfo) deleted.get(0);
		visibleItems.remove(target);
		selectedItems.remove(target);
		getGroupOf(target).remove(target);
		// remg is the group's size after the removal; 0 means the group is now empty and its
		// header row must go too.
		int remg = getGroupOf(target).size();
		getGroupOf(target).remove(target);
		totalCount--;
		if (remg == 0) {
			String title;
			if (grouped) {
				try {
					title = new File(target.path).getParentFile().getName();
				} catch (Exception e) {
					title = StringDecoder.decode("", "");
				}
			} else {
				title = defaultGroup;
			}
			// The header is matched by visibleItems.remove(Object), i.e. through Selection's
			// equals against a fresh Selection with the same title.
			visibleItems.remove(new Selection(title, 0));
		}
		notifyDataSetChanged();
	}

	/**
	 * Toggle selection state for all items.
	 */
	public final void toggleSelectAll() {
		if (groups == null) return;
		// Example: with 2 of 5 selected isAllSelected is false, so everything becomes selected;
		// with 5 of 5 everything is cleared.
		boolean selectAll = !isAllSelected();
		setAllSelected(selectAll);
		// Redraws every row with the payload; header rows ignore payloaded updates.
		notifyItemRangeChanged(0, getItemCount(), selectionPayload);
		// Notify external listener about selection state
		if (selectionListener != null) {
			selectionListener.onItemAction(0, selectAll, 3);
		}
	}

	/**
	 * Set selected state for all items in the adapter.
	 */
	public final void setAllSelected(boolean selected) {
		// Walks the groups rather than visibleItems, so items under collapsed headers change too.
		Iterator it = groups.entrySet().iterator();
		while (it.hasNext()) {
			Iterator info = ((List<DownloadInfo>) ((Map.Entry) it.next()).getValue()).iterator();
			while (info.hasNext()) {
				DownloadInfo item = (DownloadInfo) info.next();
				item.selected = selected;
				updateSelection(item);
			}
		}
	}

	/**
	 * Adds the item to or removes it from the selected list to match its state.
	 */
	public final void updateSelection(@NonNull DownloadInfo info) {
		if (info.selected) {
			// The contains check keeps selectedItems free of duplicates.
			if (!selectedItems.contains(info))
				selectedItems.add(info);
		} else {
			selectedItems.remove(info);
		}
	}

	/**
	 * Sets the groups and rebuilds the item list.
	 */
	public final void setGroups(TreeMap<String, List<DownloadInfo>> data) {
		// The adapter keeps this map and mutates its lists when items are deleted.
		groups = data;
		rebuildItems();
	}

	/**
	 * Enable or disable selection mode.
	 */
	public final void setSelectionMode(boolean restore) {
		// Returns early when unchanged so listeners are not told twice.
		if (selectionMode == restore) return;
		selectionMode = restore;
		if (!restore) {
			// Leaving selection mode clears every item flag as well as the list.
			setAllSelected(false);
			selectedItems.clear();
		}
		// Update all item views to show/hide checkboxes
		notifyItemRangeChanged(0, getItemCount(), selectionPayload);
		if (selectionListener != null) {
			// Reports the all-selected state (action 3) before the new mode (action 7).
			selectionListener.onItemAction(0,
			    selectedItems.size() == totalCount, 3);
			selectionListener.onItemAction(0, selectionMode, 7);
		}
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		// Both holder types read their item from visibleItems at their own adapter position rather
		// than the position argument.
		if (holder instanceof FileItemHolder) {
			((FileItemHolder) holder).bindItem(visibleItems, selectionListener);
		} else if (holder instanceof GroupHeaderHolder) {
			((GroupHeaderHolder) holder).bindItem(visibleItems, selectionListener);
		}
	}

	@NonNull
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		switch (viewType) {
			case TYPE_GROUP_HEADER: {
				// Children are looked up one by one; missingId tracks the one being checked so the
				// thrown exception names the first view that is absent.
				View view = inflater.inflate(R.layout.item_file_group, parent, false);
				// Id of the child view that is missing, for the error message
				int missingId = R.id.group_icon;
				AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.group_icon);
				if (icon != null) {
					missingId = R.id.content_text;
					AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.content_text);
					if (label != null) {
						ImageTextBinding binding = new ImageTextBinding((ConstraintLayout) view, icon, label);
						return new GroupHeaderHolder(binding, this);
					}
				}
				String resourceName = view.getResources().getResourceName(missingId);
				throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
			}
			case TYPE_FILE_ITEM: {
				View view = inflater.inflate(R.layout.item_file_tile, parent, false);
				// Id of the child view that is missing, for the error message
				int missingId = R.id.thumbnail_icon;
				AppCompatImageView thumbnail = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.thumbnail_icon);
				if (thumbnail != null) {
					missingId = R.id.check_box;
					AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(view, R.id.check_box);
					if (checkBox != null) {
						missingId = R.id.badge_icon;
						AppCompatImageView badgeIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.badge_icon);
						if (badgeIcon != null) {
							missingId = R.id.arrow_icon;
							AppCompatImageView arrowIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.arrow_icon);
							if (arrowIcon != null) {
								missingId = R.id.round_frame;
								CutRound roundFrame = (CutRound) ViewBindings.findChildViewById(view, R.id.round_frame);
								if (roundFrame != null) {
									missingId = R.id.tile_title;
									AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view,
									    R.id.tile_title);
									if (titleText != null) {
										missingId = R.id.tile_subtitle;
										AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(view,
										    R.id.tile_subtitle);
										if (subtitleText != null) {
											missingId = R.id.tile_price;
											AppCompatTextView priceText = (AppCompatTextView) ViewBindings.findChildViewById(view,
											    R.id.tile_price);
											if (priceText != null) {
												SelectableTileBinding binding = new SelectableTileBinding((ConstraintLayout) view,
												    thumbnail, checkBox, badgeIcon, arrowIcon, roundFrame, titleText, subtitleText,
												    priceText);
												return new FileItemHolder(binding, this);
											}
										}
									}
								}
							}
						}
					}
				}
				String resourceName = view.getResources().getResourceName(missingId);
				throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
			}
		}
		// Any other view type yields null.
		return null;
	}

	@Override
	public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
		// Empty payloads mean a full bind; a payload on a file tile refreshes only the selection
		// views, and payloaded updates to headers do nothing.
		if (payloads.isEmpty()) {
			onBindViewHolder(holder, position);
		} else if (holder instanceof FileItemHolder) {
			// Partial update for selection state changes
			((FileItemHolder) holder).updateCheckState(visibleItems);
		}
	}

	@Override
	public final int getItemCount() {
		return visibleItems.size();
	}

	@Override
	public final int getItemViewType(int position) {
		// Anything that is not a DownloadInfo, such as a Selection header, is treated as a group
		// header.
		if (visibleItems.get(position) instanceof DownloadInfo) {
			return TYPE_FILE_ITEM;
		}
		return TYPE_GROUP_HEADER;
	}
}
