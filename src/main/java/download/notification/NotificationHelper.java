/*
 * Builds and posts download notifications for two task records, DownloadInfo and okdownload
 * DownloadTask. Each notification has a custom expanded RemoteViews layout, a shared silent
 * channel, and a content intent that opens LaunchActivity. On API 26+ createChannel must run
 * before posting, because every builder targets channelId. Thumbnails reach the builders only
 * through bitmapCache, which the bitmap targets fill by URL. For each task type, the notification
 * id and the PendingIntent request code come from the same value, so posting again replaces the
 * earlier notification.
 */
package download.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.LruCache;

import androidx.core.app.NotificationCompat;

import ad.appopen.AdRequestThrottle;
import app.consent.IntentFactory;
import app.dao.DownloadInfo;
import com.liulishuo.okdownload.DownloadTask;
import app.event.AdPlacement;
import app.model3.Span;
import com.download.center.goodtool.R;
import com.download.center.goodtool.ui.square.LaunchActivity;
import strings.StringDecoder;

public final class NotificationHelper {
    /**
     * The static block below overwrites this literal, so every channel and builder uses the
     * decoded value.
     */
    public static String channelId = "download";

    /**
     * Holds at most 10 bitmaps keyed by download URL and evicts the least recently used one. Both
     * builders read it, and the bitmap targets write it.
     */
    public final LruCache<String, Bitmap> bitmapCache = new LruCache<>(10);

    static {
        channelId = StringDecoder.decode("", "");
    }

    /**
     * Holder idiom: instance is created when Holder is first used, and JVM class initialisation
     * makes that step thread-safe.
     */
    public static final class Holder {
        public static final NotificationHelper instance = new NotificationHelper();
    }

    /**
     * The URL's hashCode is the id, matching buildTaskNotification's request code. Any failure,
     * such as a null url, is only logged.
     */
    public static void cancelNotification(DownloadInfo task) {
        try {
            getNotificationManager().cancel(task.url.hashCode());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static NotificationManager getNotificationManager() {
        Context appContext = AdRequestThrottle.application.getApplicationContext();
        return (NotificationManager) appContext.getSystemService(StringDecoder.decode("", ""));
    }

    /**
     * With FLAG_UPDATE_CURRENT, a PendingIntent that already exists for the same request code
     * keeps its identity but takes these new extras.
     */
    public static PendingIntent createContentIntent(int code) {
        Intent intent = new Intent()
                .setClassName(StringDecoder.decode("", ""), LaunchActivity.class.getName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra(IntentFactory.playerKey, AdPlacement.NOTIFICATION.name());
        // FLAG_IMMUTABLE exists only from API 23 (M), so older devices get FLAG_UPDATE_CURRENT
        // alone.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT;
        return PendingIntent.getActivity(AdRequestThrottle.application, code, intent, flags);
    }

    public static void createChannel(Application application) {
        NotificationManager mNotificationManager = (NotificationManager) application.getApplicationContext().getSystemService(StringDecoder.decode("", ""));
        // Notification channels exist only on API 26+, so older versions skip channel creation
        // entirely.
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating the channel only when it is absent makes repeated calls harmless.
            if (mNotificationManager.getNotificationChannel(channelId) == null) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);

                // The channel is fully silent: no lights, no vibration, no sound, and a
                // one-element zero vibration pattern.
                notificationChannel.enableLights(false);
                notificationChannel.enableVibration(false);
                notificationChannel.setSound(null, null);
                notificationChannel.setVibrationPattern(new long[]{0});

                mNotificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    public Notification buildTaskNotification(DownloadInfo task, Span span, boolean isDone, boolean ongoing) {
        // This is null when no target has cached the URL yet; the layout then keeps its default
        // image.
        Bitmap thumbnail = bitmapCache.get(task.url);
        NotificationProgressView progressView = new NotificationProgressView(task, span, thumbnail, isDone);

        // The bar's max is totalSize and its progress is span.startMillis. Unlike
        // NotificationProgressView, this call does not raise the max to the progress.
        return new NotificationCompat
                .Builder(AdRequestThrottle.application, channelId)
                .setChannelId(channelId)
                .setContentTitle(task.title)
                .setSmallIcon(R.drawable.ic_download)
                .setVibrate(new long[]{0})
                .setContentIntent(createContentIntent(task.url.hashCode()))
                .setSound(null)
                .setAutoCancel(true)
                .setOngoing(ongoing)
                .setProgress((int) task.totalSize, (int) span.startMillis, false)
                .setCustomBigContentView(progressView)
                .build();
    }

    /**
     * Same as buildTaskNotification, but for an okdownload task. The title is the filename, the
     * max is the file's length on disk, and the request code is the task id plus the filename
     * hash.
     */
    public Notification buildNotification(DownloadTask task, Span span, boolean isDone, boolean ongoing) {
        Bitmap bitmap = bitmapCache.get(task.getUrl());
        TaskProgressRemoteViews progressView = new TaskProgressRemoteViews(task, span, bitmap, isDone);

        return new NotificationCompat
                .Builder(AdRequestThrottle.application, channelId)
                .setChannelId(channelId)
                .setContentTitle(task.getFilename())
                .setSmallIcon(R.drawable.ic_download)
                .setVibrate(new long[]{0})
                .setContentIntent(createContentIntent(task.getId() + task.getFilename().hashCode()))
                .setSound(null)
                .setAutoCancel(true)
                .setOngoing(ongoing)
                .setProgress((int) task.getFile().length(), (int) span.startMillis, false)
                .setCustomBigContentView(progressView)
                .build();
    }

    public void showNotification(DownloadTask task) {
        try {

            // The span reports the whole file length as progress, with zero in the other two
            // fields. The finished layout is used with ongoing off, so a 5,000,000-byte file shows
            // 5,000,000 of 5,000,000.
            Span span = new Span(task.getFile().length(), 0, 0);
            NotificationManager manager = getNotificationManager();
            // The id matches buildNotification's request code, so a repost replaces the earlier
            // notification instead of adding one. Errors are only logged.
            manager.notify(task.getId() + task.getFilename().hashCode(), buildNotification(task, span, true, false));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
