/*
 * Builds and posts a single ongoing notification that shows two counts in custom remote views.
 * showNotification checks a runtime permission first; buildNotification then makes sure the
 * channel exists on API 26 and above, builds the normal and heads-up NotificationRemoteViews
 * through buildRemoteViews, and the result is posted with the fixed id 1, so each call replaces
 * the previous notification.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import ad.appopen.AdRequestThrottle;
import strings.StringDecoder;

public final class NotificationHelper {
    public static String channelId;
    public static final NotificationHelper INSTANCE;
    public int count = 0;
    public int totalTasks = 0;

    static {
        channelId = "downloader_resident";

        // The decoded value replaces the literal above and is the channel id used by every method
        // below.
        channelId = StringDecoder.decode("", "");

        INSTANCE = new NotificationHelper();
    }

    public static Notification buildNotification(int primaryCount, int secondaryCount) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(AdRequestThrottle.application);
            // A missing channel is configured silent, with no lights or vibration, before it is
            // registered; re-registering an existing channel leaves the user-visible sound and
            // vibration settings it already has.
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
            if (notificationChannel == null) {
                notificationChannel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setSound(null, null);
                notificationChannel.enableLights(false);
                notificationChannel.enableVibration(false);
                notificationChannel.setVibrationPattern(new long[]{0L});
            }
            NotificationManagerCompat.from(AdRequestThrottle.application).createNotificationChannel(notificationChannel);
        }
        NotificationRemoteViews normalRemoteViews = buildRemoteViews(primaryCount, secondaryCount, false);
        NotificationRemoteViews headsUpRemoteViews = buildRemoteViews(primaryCount, secondaryCount, true);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(AdRequestThrottle.application, channelId);
        builder.setSmallIcon(2131231710);
        builder.setChannelId(channelId);
        builder.setOngoing(true);
        // Priority 0 is PRIORITY_DEFAULT, which matches the channel importance on devices below
        // API 26 where channels do not exist.
        builder.setPriority(0);
        // The expanded view uses the normal layout, while both the collapsed and heads-up views
        // use the heads-up layout.
        builder.setCustomBigContentView(normalRemoteViews);
        builder.setCustomHeadsUpContentView(headsUpRemoteViews);
        builder.setCustomContentView(headsUpRemoteViews);
        builder.setVibrate(new long[]{0L});
        builder.setSound(null);
        return builder.build();
    }

    /**
     * Each count is capped at 99 so the badge stays short; for example 150 is shown as "99". A
     * count of 0 or less hides both the icon and the number (8 is View.GONE, 0 is View.VISIBLE).
     */
    public static NotificationRemoteViews buildRemoteViews(int primaryCount, int secondaryCount, boolean isHeadsUp) {
        NotificationRemoteViews remoteViews = new NotificationRemoteViews(isHeadsUp);
        
        int primaryLimit = Math.min(primaryCount, 99);
        remoteViews.setViewVisibility(2131362594, primaryLimit > 0 ? 0 : 8);
        remoteViews.setViewVisibility(2131363286, primaryLimit > 0 ? 0 : 8);
        remoteViews.setTextViewText(2131363286, primaryLimit + "");
        
        int secondaryLimit = Math.min(secondaryCount, 99);
        remoteViews.setViewVisibility(2131362593, secondaryLimit > 0 ? 0 : 8);
        remoteViews.setViewVisibility(2131363285, secondaryLimit > 0 ? 0 : 8);
        remoteViews.setTextViewText(2131363285, secondaryLimit + "");
        return remoteViews;
    }

    public static void showNotification(int primaryCount, int secondaryCount) {
        // Without the permission the method returns before building anything, so no notification
        // is posted or updated.
        if (ContextCompat.checkSelfPermission(AdRequestThrottle.application, StringDecoder.decode("", "")) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        try {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");

            Notification notification = buildNotification(primaryCount, secondaryCount);
            NotificationManagerCompat.from(AdRequestThrottle.application).notify(1, notification);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
