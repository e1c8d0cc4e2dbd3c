package tests.startui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;

import com.download.center.goodtool.ui.square.UseGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.ui.binding.PageBinding;
import debugger.detail.DetailViewModel;
import onboarding.PageFragment;

// Job 7, the use guide: the activity shows its pager of three pages for the source it is given; the first
// page binds its layout and then stops where its style is picked by the hash of the hidden source name:
// none matches, so it asks for colour 0.
@RunWith(RobolectricTestRunner.class)
public class UseGuideTest {
    @Test
    public void theGuideShowsItsPagerAndItsFirstPageStopsAtColourZero() {
        StartUiSupport.init();
        ActivityController<UseGuideActivity> controller = Robolectric.buildActivity(UseGuideActivity.class,
                new Intent().putExtra("", "guide"));
        Resources.NotFoundException stop = assertThrows(Resources.NotFoundException.class, () -> {
            controller.setup();
            StartUiSupport.idle(100);
        });
        assertTrue(stop.getMessage().contains("#0x0"));
        UseGuideActivity guide = controller.get();
        assertEquals("guide", ((DetailViewModel) guide.viewModel).source);
        assertEquals(3, guide.pagerAdapter.getItemCount());
        PageFragment page = null;
        for (Fragment fragment : guide.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PageFragment) {
                page = (PageFragment) fragment;
            }
        }
        assertNotNull(page);
        // the page number and the source share the one hidden argument key: the source overwrites the number
        assertEquals(0, page.page);
        assertNotNull(((PageBinding) page.binding).actionButton);
        assertEquals(0, page.textColorRes);
    }
}
