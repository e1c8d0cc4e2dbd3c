/*
 * Turns OkDownload callbacks into updates of the owning DownloadManager's shared state and into
 * listener events. Subclasses supply only manager(). connectEnd, taskStart and taskEnd look up the
 * task's DownloadInfo in manager.taskMap by OkDownload id, set its downloadStatus and broadcast an
 * event object through notifyListeners. fetchProgress adds to a span in manager.infoMap, stored
 * under the id as a string, and pushes a per-URL progress notification. taskEnd removes the task
 * from both maps and from keySet, which ends its tracking.
 */
package download;

import androidx.annotation.NonNull;

import ad.appopen.AdRequestThrottle;

import app.dao.DownloadInfo;
import app.model3.MediaTypes;

import download.notification.NotificationHelper;
import download.notification.TaskBitmapTarget;

import android.media.MediaScannerConnection;

import app.model3.Span;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;

import java.io.File;
import java.util.List;
import java.util.Map;

import app.consent.AppUtils;

public abstract class BaseDownloadListener extends DownloadListener2 {

    // The manager that owns this listener.
    abstract DownloadManager manager();

    /**
     * Left empty; status changes wait for connectEnd, after the connection is set up.
     */
    @Override
    public final void connectStart(@NonNull DownloadTask task, int length, @NonNull Map<String, List<String>> responseHeaders) {
    }

    @Override
    public final void connectEnd(@NonNull DownloadTask task, int currentOffset, int totalLength, @NonNull Map<String, List<String>> responseHeaders) {
        String channelId = NotificationHelper.channelId;
        NotificationHelper notificationHelper = NotificationHelper.Holder.instance;

        // If no icon has been cached for this task, start an async load.
        if (notificationHelper.bitmapCache.get(task.getUrl()) == null) {
            // The icon is requested at 30dp converted to pixels for the device; TaskBitmapTarget
            // receives the helper and the task and gets the loaded bitmap.
            AppUtils.loadImage(
                    AdRequestThrottle.application,
                    task.getUrl(),
                    (int) AppUtils.dpToPx(AdRequestThrottle.application, 30.0f),
                    new TaskBitmapTarget(notificationHelper, task)
            );
        }

        DownloadManager manager = manager();
        DownloadInfo taskInfo = manager.taskMap.get(task.getId());
        // taskInfo is null for a task that startTasks did not queue, or that has already ended;
        // the event still goes out with a null task, which TaskListener's @Nullable parameters
        // allow.
        if (taskInfo != null) {
            taskInfo.downloadStatus = MediaTypes.RUNNING.code;
        }

        // PauseEvent kind 1 reaches each listener as onRetry.
        manager.notifyListeners(new PauseEvent(1, taskInfo));
    }

    @Override
    public final void taskStart(@NonNull DownloadTask task) {
        DownloadManager manager = manager();
        DownloadInfo taskInfo = manager.taskMap.get(task.getId());
        if (taskInfo != null) {
            taskInfo.downloadStatus = MediaTypes.STARTED.code;
        }
        // StartEvent kind 0 reaches each listener as onCancel.
        manager.notifyListeners(new StartEvent(0, taskInfo));
    }

    // Keeps the downloaded size and speed of the task for the lists and its notification
    @Override
    public final void fetchProgress(@NonNull DownloadTask task, int blockIndex, long increaseBytes) {
        DownloadManager manager = manager();
        DownloadInfo taskInfo = manager.taskMap.get(task.getId());
        String key = String.valueOf(task.getId());
        // The span is keyed by the OkDownload id as a string, the same key that getTaskInfo and
        // taskEnd use.
        Span span = manager.infoMap.get(key);
        if (span == null) {
            // The first callback for this task seeds the span with OkDownload's stored total
            // offset minus this callback's bytes, or 0 when the task has no info yet.
            span = new Span(task.getInfo() == null ? 0L : task.getInfo().getTotalOffset() - increaseBytes, 0L, 0L);
            manager.infoMap.put(key, span);
        }
        // startMillis serves as the running byte count; each callback adds its increment.
        span.startMillis += increaseBytes;
        // the speed per second, as the HLS progress job gives it; OkDownload's calculator is kept on the task
        SpeedCalculator speed = (SpeedCalculator) task.getTag(0);
        // Tag key 0 keeps one calculator per task across callbacks; creating a new one each time
        // would lose the rate history.
        if (speed == null) {
            speed = new SpeedCalculator();
            task.addTag(0, speed);
        }
        speed.downloading(increaseBytes);
        // endMillis holds the latest bytes-per-second reading from the calculator.
        span.endMillis = speed.getBytesPerSecondAndFlush();
        if (taskInfo != null) {
            taskInfo.downloadedSize = span.startMillis;
            if (task.getInfo() != null) {
                taskInfo.totalSize = task.getInfo().getTotalLength();
            }
            try {
                // The notification id is the URL's hashCode, so every progress update for one URL
                // replaces the same notification; failures are printed and do not stop progress
                // tracking.
                NotificationHelper.getNotificationManager().notify(taskInfo.url.hashCode(), NotificationHelper.Holder.instance.buildTaskNotification(taskInfo, span, false, true));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    // Completion, error and cancel: the record takes the new state and the listeners hear of it
    @Override
    public final void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, Exception realCause) {
        DownloadManager manager = manager();
        // Both maps are cleared before the null check, so entries go away even for a task the
        // manager held no record of.
        DownloadInfo taskInfo = manager.taskMap.remove(task.getId());
        manager.infoMap.remove(String.valueOf(task.getId()));
        if (taskInfo == null) {
            return;
        }
        // keySet holds the keys of tasks in flight; this task's key leaves with it.
        manager.keySet.remove(taskInfo.taskKey);
        NotificationHelper.cancelNotification(taskInfo);
        if (cause == EndCause.COMPLETED) {
            File file = task.getFile();
            taskInfo.downloadStatus = MediaTypes.COMPLETED.code;
            // A missing file keeps the last known total; otherwise the real file length is used,
            // and downloadedSize is set equal to it.
            taskInfo.totalSize = file == null ? taskInfo.totalSize : file.length();
            taskInfo.downloadedSize = taskInfo.totalSize;
            taskInfo.downloadTime = System.currentTimeMillis();
            if (file != null) {
                // The scan runs asynchronously; MediaScanListener stores the URI and saves the
                // record when it finishes, after the event below has already gone out.
                MediaScannerConnection.scanFile(AdRequestThrottle.application, new String[]{file.getAbsolutePath()}, null, new MediaScanListener(this, taskInfo));
            }
            // PauseEvent kind 2 falls to its default branch, onComplete.
            manager.notifyListeners(new PauseEvent(2, taskInfo));
        } else if (cause == EndCause.CANCELED) {
            taskInfo.downloadStatus = MediaTypes.PAUSED.code;
            // A canceled task is recorded as PAUSED, and StartEvent kind 1 delivers onPause.
            manager.notifyListeners(new StartEvent(1, taskInfo));
        } else {
            taskInfo.downloadStatus = MediaTypes.FAILED.code;
            // Every end cause other than COMPLETED or CANCELED lands here, for example FILE_BUSY;
            // without an exception, the enum name such as "FILE_BUSY" becomes the message.
            taskInfo.errorMessage = realCause == null ? cause.name() : realCause.toString();
            // CompleteEvent kind 2 takes its default branch, onComplete.
            manager.notifyListeners(new CompleteEvent(2, taskInfo));
        }
    }
}
