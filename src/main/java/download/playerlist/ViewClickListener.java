/*
 * Kind 0 makes a tile's checkbox toggle its DownloadInfo through the adapter, only while selection
 * mode is on; any other kind treats holder as a Kotlin Function1 and invokes it with the
 * WebHistoryEntry.
 */
package download.playerlist;

import android.view.View;

import app.dao.DownloadInfo;

import webhistory.WebHistoryEntry;

public final class ViewClickListener implements android.view.View.OnClickListener { public ViewClickListener(int kind, Object holder, Object data) { this.kind = kind; this.holder = holder; this.data = data; }
	public final Object holder;
	public final Object data;
	public final int kind;

	@Override
	public final void onClick(View v) {
		switch(kind){
		case 0:{
		FileItemHolder h = (FileItemHolder) holder;
		DownloadInfo data = (DownloadInfo) this.data;
		if (h.adapter.selectionMode) {
			h.adapter.toggleSelection(data);
		}
		return;
		}
		default:
		// In this branch holder carries a callback rather than a view holder.
		kotlin.jvm.functions.Function1 action = (kotlin.jvm.functions.Function1) holder;
		WebHistoryEntry payload = (WebHistoryEntry) data;
		if (action != null) {
			action.invoke(payload);
		}
		return;
	}
	}

}
