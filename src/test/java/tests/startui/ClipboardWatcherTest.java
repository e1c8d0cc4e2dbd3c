/*
 * Checks ClipboardHelper's singleton against Robolectric's clipboard: the test points the helper
 * at the system ClipboardManager and registers a ClipboardListener, so each setPrimaryClip is
 * expected to update helper.lastText through the listener.
 */
package tests.startui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.clipboard.ClipboardHelper;
import app.clipboard.ClipboardListener;

/** The clipboard watcher, registered as the Application registers it (its service name there is hidden). */
@RunWith(RobolectricTestRunner.class)
public class ClipboardWatcherTest {

    @After
    public void tearDown() {
        // The helper is a static singleton, so its manager is reset after the test to keep this
        // test's application clipboard out of later tests.
        ClipboardHelper.ClipboardHolder.instance.clipboard = null;
    }

    @Test
    public void watcherKeepsTheLastCopiedTextAndCopyPutsTextOnTheClipboard() {
        Application app = RuntimeEnvironment.getApplication();
        ClipboardManager clipboardManager = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipboardHelper helper = ClipboardHelper.ClipboardHolder.instance;
        helper.clipboard = clipboardManager;
        clipboardManager.addPrimaryClipChangedListener(new ClipboardListener());

        clipboardManager.setPrimaryClip(ClipData.newPlainText("label", "https://example.com/a"));
        // lastText is the value the listener keeps, while getClipText reads the clipboard as it is
        // now.
        assertEquals("https://example.com/a", helper.lastText);
        assertEquals("https://example.com/a", helper.getClipText());

        // empty text leaves the last one
        clipboardManager.setPrimaryClip(ClipData.newPlainText("label", ""));
        assertEquals("https://example.com/a", helper.lastText);
        // The two diverge on an empty clip: lastText keeps the old link, while getClipText gives
        // null.
        assertNull(helper.getClipText());

        // copyText reports success with true, and lastText follows the copied text afterwards.
        assertTrue(helper.copyText("copied"));
        assertEquals("copied", helper.lastText);
    }
}
