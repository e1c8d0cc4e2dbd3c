/*
 * Covers the resident notification and the pop-up notification under Robolectric. One test
 * configures a silent channel and starts the download service in the foreground with a given
 * notification. The others post notifications and inflate their RemoteViews in a context whose
 * package name matches the one the views carry, which hiddenPackageContext installs and returns,
 * then read texts, counts and badge visibility. The pop-up test also serves a PNG from a loopback
 * server and idles the main looper until Glide has loaded it and the pop-up's callback runs.
 */
package tests.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.download.center.goodtool.R;
import com.download.center.goodtool.core.DownloadService;
import com.download.center.goodtool.ui.square.LaunchActivity;

import ad.appopen.DownloadInfoProvider;
import app.model5.Thumbnail;
import app.notify.NotificationHelper;
import kotlin.Unit;
import notify.ForegroundNotifier;

import java.util.concurrent.atomic.AtomicBoolean;

import tests.downloads.LoopbackServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The resident notification: its silent channel, the foreground service that holds it, its views; and the
 * pop-up notification's views (widget), its picture loaded through Glide.
 */
@RunWith(RobolectricTestRunner.class)
public class ResidentNotificationTest {

    /**
     * The notifications' RemoteViews are given the app's package under a hidden name (""), which names no
     * package. This installs a package of that name with the app's files, as the decoded name would find, and
     * gives the context of that package, in which the notification's host applies its views.
     */
    public static Context hiddenPackageContext() {
        // The shared app setup supplies the Application whose files the installed package reuses.
        Application app = tests.AppSetup.setUp();
        PackageInfo hidden = new PackageInfo();
        hidden.packageName = "";
        // Copying the app's ApplicationInfo points the installed package at the same resources,
        // then it is renamed to match.
        hidden.applicationInfo = new ApplicationInfo(app.getApplicationInfo());
        hidden.applicationInfo.packageName = "";
        shadowOf(app.getPackageManager()).installPackage(hidden);
        shadowOf(app).grantPermissions("");
        // Wrapping the app keeps its services and resources while reporting the installed
        // package's name, so applying RemoteViews here resolves their layouts.
        return new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "";
            }
        };
    }

    /**
     * Reads the text of a TextView inside applied views; an id that is absent or not a TextView
     * throws.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void configureMakesASilentChannelAndStartRunsTheServiceInTheForeground() {
        Application app = RuntimeEnvironment.getApplication();
        Notification notification = new NotificationCompat.Builder(app, "resident")
                .setSmallIcon(android.R.drawable.stat_sys_download).setOngoing(true).build();
        ForegroundNotifier notifier = ForegroundNotifier.INSTANCE;

        // Creates the channel before anything is posted on it; the assertions show it has no sound
        // and no vibration.
        notifier.configure(app, notification);
        NotificationChannel channel = ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotificationChannel("resident");
        assertNotNull(channel);
        assertNull(channel.getSound());
        assertTrue(!channel.shouldVibrate());

        // start only sends the service intent; Robolectric does not run started services itself,
        // so the service is built and started below.
        notifier.start(app);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        assertTrue(notifier.started);

        // onStartCommand puts the service in the foreground with the same notification object
        // under id 1.
        DownloadService service = Robolectric.buildService(DownloadService.class, started).create().startCommand(0, 1).get();
        assertSame(notification, shadowOf(service).getLastForegroundNotification());
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
    }

    @Test
    public void theViewsStopAtTheHiddenPackageAndShowTheirPagesAndCountsUnderIt() {
        tests.AppSetup.setUp();
        // With the plain app context the views' package name matches no installed package, so
        // building the views throws.
        IllegalArgumentException stop = assertThrows(IllegalArgumentException.class,
                () -> new DownloadInfoProvider(NotificationHelper.INSTANCE).invoke());
        assertEquals("No such package ", stop.getMessage());

        Context host = hiddenPackageContext();
        NotificationManager manager = (NotificationManager) host.getSystemService(Context.NOTIFICATION_SERVICE);
        // Three downloads and 120 files; the notification is posted under id 1.
        NotificationHelper.showNotification(3, 120);
        Notification notification = shadowOf(manager).getNotification(1);
        assertNotNull(notification.getSmallIcon().loadDrawable(host));
        // bigContentView holds the expanded layout; applying it in the host context inflates real
        // views whose text can be read.
        View views = notification.bigContentView.apply(host, null);
        assertEquals("Home", text(views, R.id.notify_home_text));
        assertEquals("Downloading", text(views, R.id.notify_downloading_text));
        assertEquals("Files", text(views, R.id.tv_search_status));
        assertEquals("Settings", text(views, R.id.notify_settings_text));
        assertEquals("3", text(views, R.id.notify_downloading_count));
        // 120 files are shown as 99, with the badge visible.
        assertEquals("99", text(views, R.id.notify_files_count));
        assertEquals(View.VISIBLE, views.findViewById(R.id.notify_files_badge).getVisibility());

        // With zero downloads and zero files, both counts' badges and the downloading count are
        // hidden.
        View none = NotificationHelper.buildNotification(0, 0).contentView.apply(host, null);
        assertEquals(View.GONE, none.findViewById(R.id.notify_downloading_badge).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.notify_downloading_count).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.notify_files_badge).getVisibility());
    }

    @Test
    public void popUpShowsItsMessageThenItsPictureAndItsButtonOpensTheApp() throws Exception {
        Context host = hiddenPackageContext();
        NotificationManager manager = (NotificationManager) host.getSystemService(Context.NOTIFICATION_SERVICE);
        ads.interstitial.NotificationHelper popUp = new ads.interstitial.NotificationHelper();
        // A null item posts the plain pop-up under id 3 with its default message and an Open
        // button.
        popUp.showNotification(null, false, () -> Unit.INSTANCE);
        View plain = shadowOf(manager).getNotification(3).contentView.apply(host, null);
        assertEquals("Open the browser and find videos to download", text(plain, R.id.rating_subtitle));
        assertEquals("Open", text(plain, R.id.notify_pop_open));
        // The click fires the button's pending intent, which starts the launch activity through
        // the application context.
        plain.findViewById(R.id.notify_pop_open).performClick();
        Intent opened = shadowOf((Application) host.getApplicationContext()).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), opened.getComponent().getClassName());

        // The picture comes through Glide from a loopback server; the pop-up is posted once it is loaded.
        LoopbackServer server = new LoopbackServer();
        // The served PNG is what the last assertion finds six pixels wide on the loaded bitmap.
        server.files.put("/site.png", LoopbackServer.png());
        Thumbnail item = new Thumbnail(R.string.notify_pop_title_1, 0, "site", server.url("/site.png"));
        AtomicBoolean posted = new AtomicBoolean();
        try {
            popUp.showNotification(item, false, () -> {
                posted.set(true);
                return Unit.INSTANCE;
            });
            // Up to 200 polls, 50 ms apart (about ten seconds), idling the main looper on each so
            // Glide's main-thread callback can run and set the flag.
            for (int i = 0; i < 200 && !posted.get(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // Closes the server even when the wait throws.
            server.close();
        }
        // The picture version replaces notification 3, with a subtitle for the item and the image
        // in its expanded layout.
        View picture = shadowOf(manager).getNotification(3).bigContentView.apply(host, null);
        assertEquals("New videos are waiting on this site", text(picture, R.id.rating_subtitle));
        ImageView image = picture.findViewById(R.id.notify_pop_image);
        assertNotNull(image.getDrawable());
        assertEquals(6, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }
}
