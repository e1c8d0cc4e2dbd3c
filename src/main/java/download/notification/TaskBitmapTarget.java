/*
 * Image-load target that stores a loaded thumbnail in the helper's cache under the task's URL. If
 * the task has already completed, it reposts the finished notification so the image appears.
 */
package download.notification;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.StatusUtil;
import image.ImageTarget;

public final class TaskBitmapTarget extends ImageTarget<Bitmap> {
    public final DownloadTask task;

    public final NotificationHelper manager;

    public TaskBitmapTarget(NotificationHelper manager, DownloadTask task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource) {
        manager.bitmapCache.put(task.getUrl(), resource);
        // For an unfinished task only the cache changes, and later builds read the bitmap from it.
        if (StatusUtil.getStatus(task) == StatusUtil.Status.COMPLETED) {
            manager.showNotification(task);
        }
    }
}
