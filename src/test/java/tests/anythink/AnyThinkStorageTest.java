/*
 * Exercises storage and device helpers once the runtime controller has been given the application
 * before each test. The tests check that a key-value store returns stored strings and "" for
 * unknown keys, and that cache folders are created as siblings under one parent. They also check
 * the fallback values the hashing, file digest and encryption helpers return, and what device
 * information reports against Robolectric's values.
 */
package tests.anythink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;


import com.anythink.expressad.foundation.cache.CacheDirManager;
import com.anythink.expressad.foundation.cache.CacheKey;
import com.anythink.expressad.foundation.runtime.SdkController;
import com.anythink.expressad.foundation.storage.PrefsStore;
import com.anythink.expressad.foundation.util.AesUtil;
import com.anythink.expressad.foundation.util.DeviceInfo3;
import com.anythink.expressad.foundation.util.DigestUtil;
import com.anythink.expressad.foundation.util.HashUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnyThinkStorageTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Runs before each test so the store and cache helpers below are used only after the
        // controller has the application.
        SdkController.getInstance().init(null, app);
    }

    @Test
    public void prefsStoreKeepsWhatIsPut() {
        PrefsStore.getInstance().putString("unit_setting", "{\"a\":1}");
        assertEquals("{\"a\":1}", PrefsStore.getInstance().getString("unit_setting"));
        // An unknown key yields an empty string, not null.
        assertEquals("", PrefsStore.getInstance().getString("never_put"));
    }

    @Test
    public void cacheFoldersAreCreatedUnderTheCachePath() {
        // No folder is created by the test, so getDirFile must create it.
        File config = CacheDirManager.getDirFile(CacheKey.CONFIG);
        File video = CacheDirManager.getDirFile(CacheKey.VIDEO);
        assertTrue(config.isDirectory());
        assertTrue(video.isDirectory());
        // Both folders share one parent, and the path helper returns the same absolute path as the
        // file helper.
        assertEquals(config.getParentFile(), video.getParentFile());
        assertEquals(video.getAbsolutePath(), CacheDirManager.getDirPath(CacheKey.VIDEO));
    }

    // The digest and cipher names are hidden strings: the utilities take their failure paths and
    // hand their callers the fallbacks they check for.
    @Test
    public void digestsAndEncryptionFallBackWhenTheirAlgorithmIsHidden() throws Exception {
        assertEquals("", HashUtil.md5("campaign"));
        File file = new File(app.getCacheDir(), "digest.bin");
        // The content does not matter; the digest falls back to "" whatever it is.
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        assertEquals("", DigestUtil.getFileDigest(file));
        // Encryption reports failure with null, while the two digests above use "".
        assertEquals(null, AesUtil.encrypt("device"));
    }

    @Test
    public void deviceInfoReadsTheDeviceAndGroupsNetworkTypes() {
        assertEquals(app.getPackageName(), DeviceInfo3.getPackageName(app));
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, DeviceInfo3.getScreenWidth(app));
        // Different type codes fall into different groups, and 0 falls through to group 0.
        assertEquals(4, DeviceInfo3.getNetworkCategory(13));
        assertEquals(2, DeviceInfo3.getNetworkCategory(2));
        assertEquals(3, DeviceInfo3.getNetworkCategory(15));
        assertEquals(0, DeviceInfo3.getNetworkCategory(0));
    }
}
