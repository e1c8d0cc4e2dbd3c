/*
 * Checks that FirebaseMessageService stores a new push token, both when onNewToken is called
 * directly and when a NEW_TOKEN intent goes through handleIntent. It also checks that the token
 * upload the first test starts clears FcmTokenManager's uploading flag.
 */
package tests.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.download.center.goodtool.common.service.FirebaseMessageService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import analytics.AnalyticsManager;
import analytics.PrefsFunction;
import app.event.manager.FcmTokenManager;
import app.util2.AppHelper;
import config2.Settings2;
import prefs.PrefValue;
import strings.Strings;

/** Push: a new token is stored and handed on for upload; an upload that cannot be addressed ends. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Before
    public void setUp() {
        AnalyticsManager.application = RuntimeEnvironment.getApplication();
        AppHelper.application = RuntimeEnvironment.getApplication();
        // Installs a PrefsFunction bound to AnalyticsManager as the settings callback before each
        // test.
        Settings2.DEFAULT.callback = new PrefsFunction(AnalyticsManager.INSTANCE);
    }

    @Test
    public void newTokenIsStoredAndItsUploadEnds() throws InterruptedException {
        FirebaseMessageService service = Robolectric.setupService(FirebaseMessageService.class);
        service.onNewToken("push-token-1");
        // Reads the stored token back through a PrefValue with an empty default.
        assertEquals("push-token-1", new PrefValue<>(Strings.decode("", ""), "").get());
        FcmTokenManager manager = FcmTokenManager.instance;
        // Polls for up to about five seconds, 100 rounds of 50 ms, while the upload flag is set;
        // the assertion then requires that the upload has ended.
        for (int i = 0; i < 100 && manager.uploading.get(); i++) {
            Thread.sleep(50);
        }
        assertFalse(manager.uploading.get());
    }

    @Test
    public void aNewTokenIntentReachesTheTokenCallback() {
        FirebaseMessageService service = Robolectric.setupService(FirebaseMessageService.class);
        // Sends the messaging library's NEW_TOKEN action with a "token" extra through
        // handleIntent, which passes it on to onNewToken.
        service.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "push-token-2"));
        assertEquals("push-token-2", new PrefValue<>(Strings.decode("", ""), "").get());
    }
}
