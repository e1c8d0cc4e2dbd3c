/*
 * Binds one download entry from a list into a progress card and keeps its progress bar, size text
 * and action label in step with the download manager. bind hands off to bindItem, which reads the
 * entry at the holder's adapter position, sets the title and thumbnail, calls updateProgress and
 * wires four click targets to the item action listener. updateProgress reads the task span from
 * the DownloadManager singleton, then picks the action label and view states from the entry's
 * status through getStatusTextRes and setActionState.
 */
package app.download5;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.impl.adview.activity.b.l;

import app.adapter.ItemClickListener;
import ad.appopen.AdRequestThrottle;
import app.ui.binding.ProgressCardBinding;
import app.consent.AppUtils;
import app.consent.ContextHolder;
import app.dao.DownloadInfo;
import download.DownloadManager;
import app.model3.MediaTypes;
import app.model3.Span;
import ui.viewholder.BindingViewHolder;
import ui.viewholder.ItemActionListener;

import java.io.File;
import java.util.List;

public final class DownloadViewHolder extends BindingViewHolder<ProgressCardBinding, List<DownloadInfo>, DownloadInfo, Integer> {
    public static final int ITEM_TYPE_NORMAL = 0;

    /**
     * Linear scan over MediaTypes for the constant whose code equals status; returns that
     * constant's label string resource, or 0 when none matches. The callers in updateProgress only
     * pass codes taken from existing constants, so they get a real resource id.
     */
    public static int getStatusTextRes(int status) {
        for (MediaTypes mediaTypes : MediaTypes.values()) {
            if (mediaTypes.code == status) {
                return mediaTypes.labelRes;
            }
        }
        return 0;
    }

    public final void bindItem(List<DownloadInfo> list, @Nullable ItemActionListener<DownloadInfo, Integer> itemActionListener) {
        // The index comes from getBindingAdapterPosition, so the list must be the adapter's
        // current data; a holder without a position (NO_POSITION, -1) would fail on this get.
        DownloadInfo downloadInfo = list.get(getBindingAdapterPosition());
        this.binding.durationText.setText(downloadInfo.title);
        if (!TextUtils.isEmpty(downloadInfo.thumbnailPath)) {
            AppUtils.loadUrl(this.binding.cutFrame, downloadInfo.thumbnailPath);
        } else {
            AppUtils.loadUrl(this.binding.cutFrame, downloadInfo.thumbnailPath);
        }
        updateProgress(downloadInfo);
        // The last constructor argument is 2 for the frame, badge and play targets and 1 for
        // coverImage.
        this.binding.cutFrame.setOnClickListener(new l(this, itemActionListener, list, 2));
        this.binding.badgeIcon.setOnClickListener(new ItemClickListener(this, itemActionListener, list, 2));
        this.binding.playIcon.setOnClickListener(new list.ItemClickListener(this, itemActionListener, list, 2));
        this.binding.coverImage.setOnClickListener(new list2.ItemClickListener(this, itemActionListener, list, 1));
    }

    /**
     * Sets the action text and its activated and enabled states, and separately the activated
     * state of coverImage.
     */
    public final void setActionState(String label, boolean activated, boolean coverActivated, boolean enabled) {
        this.binding.titleText.setActivated(activated);
        this.binding.titleText.setEnabled(enabled);
        this.binding.titleText.setText(label);
        this.binding.coverImage.setActivated(coverActivated);
    }

    public final void updateProgress(DownloadInfo downloadInfo) {
        File downloadDir = DownloadManager.downloadDir;
        DownloadManager downloadManager = DownloadManager.Holder.INSTANCE;
        // The span's startMillis is taken as the downloaded byte count for the bar and the size
        // text.
        long downloaded = downloadManager.getTaskInfo(downloadInfo).startMillis;
        // max is never below downloaded, so the percentage stays within 0 to 100; for example 50
        // of 200 bytes gives 25. If both are 0, the float division is NaN and the int cast yields
        // 0.
        long max = Math.max(downloadInfo.totalSize, downloaded);
        this.binding.progressBar.setProgress((int) ((((float) downloaded) * 1.0f) / ((float) max) * 100.0f));
        Context application = AdRequestThrottle.application;
        // The string resource is formatted with the downloaded size first and the total size
        // second.
        String progressText = application.getString(2131951961, Formatter.formatFileSize(application, downloaded), Formatter.formatFileSize(AdRequestThrottle.application, max));
        this.binding.subtitleText.setText(progressText);
        int status = downloadInfo.downloadStatus;
        // Failed and paused entries show their status label and stay enabled; completed and
        // waiting entries show theirs disabled. A status outside the five handled here leaves the
        // action views as previously set.
        if (MediaTypes.FAILED.code == status || MediaTypes.PAUSED.code == status) {
            int labelRes = getStatusTextRes(status);
            // Falls back to the application context when no localized context is set
            Context context = ContextHolder.INSTANCE.context;
            String label = (context == null ? AdRequestThrottle.application : context).getString(labelRes);
            setActionState(label, false, false, true);
        } else if (MediaTypes.COMPLETED.code == status || MediaTypes.WAITING.code == status) {
            int labelRes = getStatusTextRes(status);
            Context context = ContextHolder.INSTANCE.context;
            String label = (context == null ? AdRequestThrottle.application : context).getString(labelRes);
            setActionState(label, false, false, false);
        } else if (MediaTypes.DOWNLOADING.code == status) {
            // A downloading entry with no running task is shown as paused: hidden entries are
            // looked up by taskKey through findRunning, others by whether taskMap holds the entry
            // as a value.
            if ((downloadInfo.isHidden ? DownloadManager.findRunning(downloadInfo.taskKey) == null : !downloadManager.taskMap.containsValue(downloadInfo))) {
                int labelRes = getStatusTextRes(MediaTypes.PAUSED.code);
                Context context = ContextHolder.INSTANCE.context;
                String label = (context == null ? AdRequestThrottle.application : context).getString(labelRes);
                setActionState(label, false, false, true);
                return;
            }
            // A running download shows a label built from the span's endMillis and stepMillis
            // formatted as sizes, with both the text and the cover activated.
            Span span = downloadManager.getTaskInfo(downloadInfo);
            Context appContext = AdRequestThrottle.application;
            setActionState(appContext.getString(2131951962, Formatter.formatFileSize(appContext, span.endMillis), Formatter.formatFileSize(AdRequestThrottle.application, span.stepMillis)), true, true, true);
        }
    }

    public DownloadViewHolder(@NonNull ProgressCardBinding progressCardBinding) {
        super(progressCardBinding);
    }

    @Override
    public final void bind(List<DownloadInfo> list, @Nullable ItemActionListener<DownloadInfo, Integer> itemActionListener) {
        bindItem(list, itemActionListener);
    }
}
