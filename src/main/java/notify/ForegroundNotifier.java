/*
 * Prepares and shows the foreground notification for DownloadService as a process-wide singleton.
 * configure must run first: it stores the notification and sets the id and the service class. On
 * Android O and later it also creates a silent channel for the notification's channel id if none
 * exists. start launches the service with startForegroundService and records whether notifications
 * can actually show, and promote takes the running service into the foreground. Errors in start
 * and promote are printed, not thrown.
 */
package notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.ServiceCompat;
import androidx.core.content.ContextCompat;

import com.download.center.goodtool.core.DownloadService;

import kotlin.jvm.functions.Function0;

public final class ForegroundNotifier {

    public static final class InstanceHolder {
        public static final ForegroundNotifier INSTANCE = new ForegroundNotifier();
    }

    public static final ForegroundNotifier INSTANCE = InstanceHolder.INSTANCE;

    public Notification notification;
    /**
     * Used as the notification id for startForeground; it is 2 until configure sets it to 1.
     */
    public int foregroundType;
    public boolean started;
    /**
     * False when the app's notifications are disabled or the channel's importance is NONE.
     */
    public boolean channelReady;
    public Class<?> serviceClass;

    public ForegroundNotifier() {
        foregroundType = 2;
    }


    /**
     * Reads the field at call time, so it returns whatever notification configure last stored, or
     * null before that.
     */
    public Function0<? extends Notification> notificationProvider = (Function0<Notification>) () -> {
        return notification;
    };

    /**
     * Configures Notifier using the app context.
     */
    public void configure(Context appContext, Notification preBuilt) {
        this.notification = preBuilt;
        this.foregroundType = 1;
        this.serviceClass = DownloadService.class;
        NotificationManagerCompat nm = NotificationManagerCompat.from(appContext);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = this.notification.getChannelId();
            // An existing channel is left as it is, so changes the user made to it are kept.
            if (nm.getNotificationChannel(channelId) == null) {
                NotificationChannel channel = new NotificationChannel(
                        channelId,
                        channelId,
                        NotificationManager.IMPORTANCE_DEFAULT
                );
                // No sound, lights or vibration, so repeated progress updates stay silent.
                channel.setSound(null, null);
                channel.enableLights(false);
                channel.enableVibration(false);
                nm.createNotificationChannel(channel);
            }
        }
    }

    /**
     * Promotes the host service to the foreground state.
     */
    public void promote(Service host) {
        try {
            // Passes foregroundType as the notification id and declares the data-sync service
            // type; any failure is printed rather than thrown.
            ServiceCompat.startForeground(
                    host,
                    foregroundType,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
            );
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void start(Context context) {
        try {
            // Depends on configure having run, since the intent and the channel check read
            // serviceClass and notification.
            Intent it = new Intent(context, serviceClass);
            ContextCompat.startForegroundService(context, it);
            // started is set as soon as the start request is made, before the notification checks
            // below.
            started = true;
            //检查通知状态
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            if (!notificationManager.areNotificationsEnabled()) {
                channelReady = false;
                return;
            }
            boolean ready = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannelCompat channel = notificationManager.getNotificationChannelCompat(notification.getChannelId());
                // A channel that does not exist yet counts as ready; only an explicit
                // IMPORTANCE_NONE marks it not ready.
                if (channel != null && channel.getImportance() == NotificationManagerCompat.IMPORTANCE_NONE) {
                    ready = false;
                }
            }
            channelReady = ready;
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
