/*
 * Builds a new notification on each invoke from the helper's current count and totalTasks, so
 * values are read when it is called, not when it is constructed.
 */
package ad.appopen;

import kotlin.jvm.functions.Function0;

import app.notify.NotificationHelper;

public final class DownloadInfoProvider implements Function0 {
    public final NotificationHelper info;

    public DownloadInfoProvider(NotificationHelper notificationHelper) {
        super();
        this.info = notificationHelper;
    }

    @Override
    public final Object invoke() {
        return NotificationHelper.buildNotification(this.info.count, this.info.totalTasks);
    }
}
