package tests.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.download.center.goodtool.core.DownloadService;

import notify.ForegroundNotifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resident notification: its silent channel, the foreground service that holds it. */
@RunWith(RobolectricTestRunner.class)
public class ResidentNotificationTest {

    @Test
    public void configureMakesASilentChannelAndStartRunsTheServiceInTheForeground() {
        Application app = RuntimeEnvironment.getApplication();
        Notification notification = new NotificationCompat.Builder(app, "resident")
                .setSmallIcon(android.R.drawable.stat_sys_download).setOngoing(true).build();
        ForegroundNotifier notifier = ForegroundNotifier.INSTANCE;

        notifier.configure(app, notification);
        NotificationChannel channel = ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotificationChannel("resident");
        assertNotNull(channel);
        assertNull(channel.getSound());
        assertTrue(!channel.shouldVibrate());

        notifier.start(app);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        assertTrue(notifier.started);

        DownloadService service = Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1).get();
        assertSame(notification, shadowOf(service).getLastForegroundNotification());
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
    }
}
