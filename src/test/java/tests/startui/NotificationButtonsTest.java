/*
 * Builds the resident notification's content view, inflates it in the context from
 * ResidentNotificationTest and clicks its downloading button. The started activity must be
 * LaunchActivity carrying nav_downloading under IntentFactory.secondaryKey. That intent then
 * builds LaunchActivity, whose SplashViewModel should hold the same id as resultCode.
 */
package tests.startui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.download.center.goodtool.R;
import com.download.center.goodtool.ui.square.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.consent.IntentFactory;
import app.notify.NotificationHelper;
import splash.SplashViewModel;
import tests.start.ResidentNotificationTest;

/** The resident notification's buttons open the launch flow, which reads the page they ask for. */
@RunWith(RobolectricTestRunner.class)
public class NotificationButtonsTest {

    @Test
    public void buttonOpensTheSplashWithItsPage() {
        Application application = StartUiSupport.init();
        Context host = ResidentNotificationTest.hiddenPackageContext();
        // apply turns the RemoteViews into real views, so performClick sends the button's attached
        // intent and the started activity can be read from the application's shadow.
        View views = NotificationHelper.buildNotification(1, 0).contentView.apply(host, null);
        views.findViewById(R.id.notify_downloading).performClick();
        Intent intent = shadowOf(application).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), intent.getComponent().getClassName());
        // The -1 default makes a missing extra fail the check instead of matching.
        assertEquals(R.id.nav_downloading, intent.getIntExtra(IntentFactory.secondaryKey, -1));

        // Created and started only; the view model has read the extra by then.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, intent).create().start().get();
        assertEquals(R.id.nav_downloading, ((SplashViewModel) launch.viewModel).resultCode);
    }
}
