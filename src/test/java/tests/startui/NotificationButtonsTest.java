package tests.startui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Intent;

import com.download.center.goodtool.ui.square.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.consent.IntentFactory;
import app.notify.NotificationRemoteViews;
import splash.SplashViewModel;

/** The resident notification's buttons open the launch flow, which reads the page they ask for. */
@RunWith(RobolectricTestRunner.class)
public class NotificationButtonsTest {

    @Test
    public void buttonOpensTheSplashWithItsPage() {
        StartUiSupport.init();
        int downloadingPage = 2131363124;
        PendingIntent pendingIntent = NotificationRemoteViews.createPendingIntent(downloadingPage);
        assertEquals(true, shadowOf(pendingIntent).isActivityIntent());
        Intent intent = shadowOf(pendingIntent).getSavedIntent();
        assertEquals(LaunchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(downloadingPage, intent.getIntExtra(IntentFactory.secondaryKey, -1));

        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, intent).create().start().get();
        assertEquals(downloadingPage, ((SplashViewModel) launch.viewModel).resultCode);
    }
}
