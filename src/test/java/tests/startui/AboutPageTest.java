/*
 * Drives the about screen under Robolectric. Each test clears ViewUtils.lastSnackbar, builds
 * InfoActivity, sends a press on the logo of a chosen length and checks whether a snackbar was
 * recorded.
 */
package tests.startui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.download.center.goodtool.R;
import com.download.center.goodtool.ui.square.InfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import viewutil.ViewUtils;

// Job 6, the about page: it shows the version line, and the logo held for five seconds shows the
// hidden message as a label (a shorter hold shows nothing).
@RunWith(RobolectricTestRunner.class)
public class AboutPageTest {
    private InfoActivity page;

    @Before
    public void open() {
        StartUiSupport.init();
        // The snackbar holder is static and outlives a single test, so a message left by an
        // earlier test would make the short hold's null check fail.
        ViewUtils.lastSnackbar = null;
        page = Robolectric.buildActivity(InfoActivity.class).setup().get();
    }

    private void hold(long millis) throws InterruptedException {
        View logo = page.findViewById(R.id.about_logo);
        // Down and up share this downTime, with the up stamped millis later, so the logo sees one
        // gesture of that length; the real sleep between them makes the hold last in wall-clock
        // time too.
        long down = SystemClock.uptimeMillis();
        logo.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1f, 1f, 0));
        Thread.sleep(millis);
        logo.dispatchTouchEvent(MotionEvent.obtain(down, down + millis, MotionEvent.ACTION_UP, 1f, 1f, 0));
        // Runs work the logo posted on release before the caller asserts.
        StartUiSupport.idle(100);
    }

    @Test
    public void showsTheVersionAndTheHeldLogosMessage() throws Exception {
        // The expected line is about_version formatted with an empty argument, so the version slot
        // is expected to be empty here.
        assertEquals(page.getString(R.string.about_version, ""), ((TextView) page.findViewById(R.id.version_text)).getText().toString());
        // 5300 ms clears five seconds by 300 ms, while the other test's 1200 ms stays well under.
        hold(5300);
        assertNotNull("the message shows after a five-second hold", ViewUtils.lastSnackbar);
    }

    @Test
    public void aShortHoldShowsNothing() throws Exception {
        hold(1200);
        assertNull(ViewUtils.lastSnackbar);
    }
}
