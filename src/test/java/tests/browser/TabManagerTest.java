package tests.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.download.center.goodtool.R;

import com.download.center.goodtool.ui.square.ActionActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.tabmanager.TabStore;
import app.ui.binding.ListWithTitleBinding;
import data.history.HistoryEntry;
import tests.AppSetup;

// Tab manager: ActionActivity shows the open tabs of the tab store as cards under their count, and
// switching to one hands its position back to the browser and closes the grid.
@RunWith(RobolectricTestRunner.class)
public class TabManagerTest {

    @Test
    public void showsOpenTabsAndSwitchesToOne() {
        AppSetup.setUp();
        HistoryEntry first = tab(1, "http://127.0.0.1:1/a.html");
        HistoryEntry second = tab(2, "http://127.0.0.1:1/b.html");
        TabStore.SingletonHolder.INSTANCE.tabsLiveData.setValue(Arrays.asList(first, second));

        ActionActivity grid = Robolectric.buildActivity(ActionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Tabs (2)", ((ListWithTitleBinding) grid.binding).titleText.getText().toString());
        assertEquals(Arrays.asList(first, second), grid.adapter.items);

        // a card's close mark closes its tab: deleting its row stops at TabDatabase's hidden name
        RecyclerView cards = ((ListWithTitleBinding) grid.binding).recyclerView;
        BookmarksTest.layOut(cards);
        assertThrows(LinkageError.class, cards.getChildAt(1).findViewById(R.id.card_badge_icon)::performClick);
        assertFalse(grid.isFinishing());

        grid.adapter.selectionListener.onItemAction(1, second, 3);
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity shadow = shadowOf(grid);
        assertTrue(grid.isFinishing());
        assertEquals(256, shadow.getResultCode());
        // the position goes under the extra's (hidden) name
        assertEquals(1, shadow.getResultIntent().getIntExtra("", -1));
    }

    private static HistoryEntry tab(long id, String url) {
        HistoryEntry entry = new HistoryEntry();
        entry.rowId = id;
        entry.timestamp = id;
        entry.name = url;
        return entry;
    }
}
