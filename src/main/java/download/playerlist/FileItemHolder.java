/*
 * Binds one DownloadInfo tile from the adapter's flat list: it loads a preview, shows size,
 * duration and title, and sets checkbox and arrow visibility from the adapter's selection mode.
 * Four click targets are wired: the row (ActionClickListener kind 0), the arrow (ItemClickListener
 * kind 0), the checkbox (ViewClickListener kind 0) and the thumbnail. updateCheckState is the
 * light path the adapter uses for selection payloads, refreshing only the checkbox, arrow, badge
 * and title text.
 */
package download.playerlist;

import com.download.center.goodtool.R;

import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.download.center.goodtool.view.CutRound;

import ad.appopen.AdRequestThrottle;
import app.consent.AppUtils;
import app.consent.DrawableTarget;
import app.dao.DownloadInfo;
import app.ui.binding.SelectableTileBinding;

import ui.viewholder.BindingViewHolder;
import ui.viewholder.ItemActionListener;

import java.io.File;
import java.util.List;

public final class FileItemHolder extends BindingViewHolder<SelectableTileBinding, List<Object>, Object, Integer> {
	public static final int VIEW_TYPE_FILE = 0;
	public final FileListAdapter adapter;

	public FileItemHolder(@NonNull SelectableTileBinding binding,
	    FileListAdapter adapter) {
		super(binding);
		this.adapter = adapter;
	}

	public final void bindItem(final List<Object> list, @Nullable ItemActionListener<Object, Integer> listener) {
		// The item is read by current binding position, so list must be the adapter's visibleItems
		// that this position indexes into.
		DownloadInfo item = ((DownloadInfo) list.get(getBindingAdapterPosition()));
		// Without a thumbnail URL the preview is taken from the file itself
		if (TextUtils.isEmpty(item.thumbnailPath)) {
			AppUtils.loadFile(binding.roundFrame, new File(item.path));
		} else {
			CutRound frame = binding.roundFrame;
			String thumbnail = item.thumbnailPath;
			androidx.lifecycle.DownloadFileTask callback = new androidx.lifecycle.DownloadFileTask(17, this, item);
			// Glide loads the thumbnail URL centre-cropped, with a placeholder colour, into a
			// DrawableTarget wrapping the frame.
			Glide.with(frame).load(thumbnail).centerCrop().placeholder(R.color.image_placeholder).into(new DrawableTarget(frame, callback));
		}
		boolean selectionMode = adapter.selectionMode;

		binding.checkBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
		binding.arrowIcon.setVisibility(selectionMode ? View.GONE : View.VISIBLE);
		// Sets the checkbox state from the item's selected flag; the visibility work is repeated
		// there so payload-only updates stay correct.
		updateCheckState(list);
		// Byte count is shown in human-readable units using the application context held by
		// AdRequestThrottle.
		binding.subtitleText.setText(Formatter.formatFileSize(AdRequestThrottle.application, item.totalSize));
		binding.titleText.setText(AppUtils.formatDuration(item.duration));
		binding.priceText.setText(item.title);
		boolean hideBadge = item.hideBadge;
		binding.badgeIcon.setVisibility(hideBadge ? View.GONE : View.VISIBLE);
		// INVISIBLE rather than GONE keeps the thumbnail's space in the layout.
		binding.thumbnail.setVisibility(item.thumbnailVisible ? View.VISIBLE : View.INVISIBLE);
		//setup listeners
		binding.getRoot().setOnClickListener(new ActionClickListener(
			FileItemHolder.this, item,
			listener, list, 0));
		binding.arrowIcon.setOnClickListener(new ItemClickListener(
			FileItemHolder.this,
			listener, list, 0));
		// The checkbox changes selection only while selection mode is on.
		binding.checkBox.setOnClickListener(new ViewClickListener(0,
                                                                  this, item));

		binding.thumbnail.setOnClickListener(new app.adapter.ItemClickListener(
        FileItemHolder.this, listener,
			list, 1));
	}

	/**
	 * Called by the adapter for any payloaded update, so it must not reload the preview or
	 * reattach listeners.
	 */
	public final void updateCheckState(@NonNull List<Object> items) {
		DownloadInfo data = ((DownloadInfo) items.get(getBindingAdapterPosition()));
		binding.checkBox.setChecked(data.selected);
		//hide arrow in selection mode
		binding.arrowIcon.setVisibility(adapter.selectionMode ? View.GONE : View.VISIBLE);
		//show checkbox in selection mode
		binding.checkBox.setVisibility(adapter.selectionMode ? View.VISIBLE : View.GONE);
		boolean hideBadge = data.hideBadge;
		binding.badgeIcon.setVisibility(hideBadge ? View.GONE : View.VISIBLE);
		binding.priceText.setText(data.title);
	}

	@Override
	public final void bind(List list, @Nullable ItemActionListener listener) {
		// Delegates to bindItem, which assumes list holds DownloadInfo at this position.
		bindItem(list, listener);
	}
}
