/*
 * Keeps the download progress notification and the download database in step with task events.
 * Start, pause, complete, pending and retry each recount tasks from the download manager, store
 * the count on NotificationHelper and show the notification again. Each of them then persists the
 * task: start through a background executor, the others by a direct save. Cancel only saves, a
 * batch update saves the whole list, and an error does nothing.
 */
package ad.appopen;

import androidx.annotation.Nullable;

import com.download.center.goodtool.view.db.DownloadFileDb;

import app.consent.BackgroundExecutor;

import app.ads.CoroutineIntrinsics;
import app.values.ValueSource;

import app.dao.DownloadInfo;

import download.DownloadManager;
import download.TaskListener;

import app.notify.NotificationHelper;

import java.io.File;
import java.util.List;

public final class DownloadRecordCallback implements TaskListener {
    @Override
    public final void onStart(@Nullable DownloadInfo downloadInfo) {
        NotificationHelper downloadNotifier = NotificationHelper.INSTANCE;
        File downloadDir = DownloadManager.downloadDir;
        // The count is taken fresh from the manager on every event rather than adjusted by one, so
        // a missed event does not leave it wrong.
        downloadNotifier.count = download.DownloadManager.Holder.INSTANCE.count();
        NotificationHelper.showNotification(downloadNotifier.count, downloadNotifier.totalTasks);
        String tag = DownloadFileDb.dbPath;
        DownloadFileDb db = DownloadFileDb.InstanceHolder.INSTANCE;
        db.getClass();
        // Null info skips the database write, but the notification above has already been updated.
        // The write runs on BackgroundExecutor, wrapped in a DeferredAction with the database and
        // the info.
        if (downloadInfo != null) {
            BackgroundExecutor.SingletonHolder.INSTANCE.execute(new androidx.room.DeferredAction(11, db, downloadInfo));
        }
    }


    @Override
    public final void onPause(@Nullable DownloadInfo downloadInfo) {
        NotificationHelper downloadNotifier = NotificationHelper.INSTANCE;
        File downloadDir = DownloadManager.downloadDir;
        downloadNotifier.count = download.DownloadManager.Holder.INSTANCE.count();
        NotificationHelper.showNotification(downloadNotifier.count, downloadNotifier.totalTasks);
        String tag = DownloadFileDb.dbPath;
        // Unlike onStart, this saves directly and passes downloadInfo without a null check.
        DownloadFileDb.InstanceHolder.INSTANCE.save(downloadInfo);
    }

    @Override
    public final void onComplete(@Nullable DownloadInfo downloadInfo) {
        NotificationHelper downloadNotifier = NotificationHelper.INSTANCE;
        File downloadDir = DownloadManager.downloadDir;
        downloadNotifier.count = download.DownloadManager.Holder.INSTANCE.count();
        NotificationHelper.showNotification(downloadNotifier.count, downloadNotifier.totalTasks);
        String tag = DownloadFileDb.dbPath;
        DownloadFileDb.InstanceHolder.INSTANCE.save(downloadInfo);
    }

    @Override
    public final void onPending(@Nullable DownloadInfo downloadInfo) {
        NotificationHelper downloadNotifier = NotificationHelper.INSTANCE;
        File downloadDir = DownloadManager.downloadDir;
        downloadNotifier.count = download.DownloadManager.Holder.INSTANCE.count();
        NotificationHelper.showNotification(downloadNotifier.count, downloadNotifier.totalTasks);
        // Only pending events refresh totalTasks, taken from ValueSource. The notification is
        // shown a second time so it carries the new total, because the first show still used the
        // old one.
        downloadNotifier.totalTasks = CoroutineIntrinsics.resolveInt(ValueSource.source);
        NotificationHelper.showNotification(downloadNotifier.count, downloadNotifier.totalTasks);
        String tag = DownloadFileDb.dbPath;
        DownloadFileDb.InstanceHolder.INSTANCE.save(downloadInfo);
    }

    @Override
    public final void onRetry(@Nullable DownloadInfo downloadInfo) {
        NotificationHelper downloadNotifier = NotificationHelper.INSTANCE;
        File downloadDir = DownloadManager.downloadDir;
        downloadNotifier.count = download.DownloadManager.Holder.INSTANCE.count();
        NotificationHelper.showNotification(downloadNotifier.count, downloadNotifier.totalTasks);
        String tag = DownloadFileDb.dbPath;
        DownloadFileDb.InstanceHolder.INSTANCE.save(downloadInfo);
    }

    @Override
    public final void onError(@Nullable DownloadInfo downloadInfo) {
    }
    @Override
    public final void onCancel(@Nullable DownloadInfo downloadInfo) {
        String tag = DownloadFileDb.dbPath;
        // Cancel persists the task but leaves the notification and the count untouched.
        DownloadFileDb.InstanceHolder.INSTANCE.save(downloadInfo);
    }
    @Override
    public final void onBatchUpdate(@Nullable List<DownloadInfo> list) {
        String tag = DownloadFileDb.dbPath;
        // The list is handed over as is, null included.
        DownloadFileDb.InstanceHolder.INSTANCE.saveAll(list);
    }


}
