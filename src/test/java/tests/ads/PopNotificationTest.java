package tests.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import ads.interstitial.InterstitialController;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import tests.AppSetup;

/** Job 6, pop-up content notifications: the config read at start-up decides what the minute check posts. */
@RunWith(RobolectricTestRunner.class)
public class PopNotificationTest {
    // StartupTask has the controller load its config from Remote Config and the Application starts its minute
    // check (tryShow). The config's five fields are read under one hidden name, and no value is a number and a
    // boolean at once, so no config parses: the check stops at its first step and posts nothing.
    @Test
    public void thePopUpConfigStopsAtItsHiddenFieldNamesSoNothingIsPosted() {
        Application app = AppSetup.setUp();
        shadowOf(app).grantPermissions(""); // the notification permission's name is hidden too
        String json = "{\"\": 60}";
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("", (Object) json));
        InterstitialController controller = InterstitialController.INSTANCE;
        try {
            controller.load();

            assertEquals(json, controller.configJson);
            assertNull(controller.config);
            assertFalse(controller.tryShow());
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        } finally {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("", (Object) ""));
            controller.configJson = null;
        }
    }
}
