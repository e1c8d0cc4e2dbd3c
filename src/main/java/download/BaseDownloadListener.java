package download;

import androidx.annotation.NonNull;

import ad.appopen.AdRequestThrottle;

import app.dao.DownloadInfo;
import app.model3.MediaTypes;

import download.notification.NotificationHelper;
import download.notification.TaskBitmapTarget;

import java.util.List;
import java.util.Map;

import app.consent.AppUtils;

public abstract class BaseDownloadListener extends ge.c_2 {

    // The manager that owns this listener.
    abstract DownloadManager manager();

    @Override
    public final void i(@NonNull vd.c_2 task, int length, @NonNull Map<String, List<String>> responseHeaders) {
    }

    @Override
    public final void a(@NonNull vd.c_2 task, int currentOffset, int totalLength, @NonNull Map<String, List<String>> responseHeaders) {
        String channelId = NotificationHelper.channelId;
        NotificationHelper notificationHelper = NotificationHelper.Holder.instance;

        // If no icon has been cached for this task, start an async load.
        if (notificationHelper.bitmapCache.get(task.u) == null) {
            AppUtils.loadImage(
                    AdRequestThrottle.application,
                    task.u,
                    (int) AppUtils.dpToPx(AdRequestThrottle.application, 30.0f),
                    new TaskBitmapTarget(notificationHelper, task)
            );
        }

        DownloadManager manager = manager();
        DownloadInfo taskInfo = manager.taskMap.get(task.t);
        if (taskInfo != null) {
            taskInfo.status = MediaTypes.RUNNING.code;
        }

        manager.notifyListeners(new PauseEvent(1, taskInfo));
    }

    @Override
    public final void b(@NonNull vd.c_2 task) {
        DownloadManager manager = manager();
        DownloadInfo taskInfo = manager.taskMap.get(task.t);
        if (taskInfo != null) {
            taskInfo.status = MediaTypes.STARTED.code;
        }
        manager.notifyListeners(new StartEvent(0, taskInfo));
    }
}
