package tests.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import app.consent.MmkvStore;

import com.download.center.goodtool.DownloadCenterApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import strings.StringDecoder;

/**
 * The Application's attachBaseContext: the old SharedPreferences store moves into the MMKV store and is
 * cleared, and the language kept there becomes the locale of the Application's context. (Its onCreate stops at the
 * hidden strings: see the README.)
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Test
    public void attachBaseContextMovesTheOldStoreIntoMmkvAndAppliesTheStoredLanguage() {
        Application context = RuntimeEnvironment.getApplication();
        // the key the Application reads the language under
        String languageKey = StringDecoder.decode("", "");
        SharedPreferences old = context.getSharedPreferences(MmkvStore.name, 0);
        old.edit().putString(languageKey, "fr").commit();

        DownloadCenterApplication application = new DownloadCenterApplication();
        application.attachBaseContext(context);

        assertEquals("fr", MmkvStore.get("en", languageKey));
        assertTrue(old.getAll().isEmpty());
        assertEquals("fr", application.getResources().getConfiguration().getLocales().get(0).toLanguageTag());
    }
}
