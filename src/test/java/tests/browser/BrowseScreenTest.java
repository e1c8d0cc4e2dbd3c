package tests.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tests.downloads.DownloadFilesTest;
import tests.downloads.LoopbackServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.browse.BrowseFragment;
import app.browse.ListObserver;
import app.tabmanager.TabStore;
import app.ui.binding.HomePageBinding;
import app.ui.main.MainFragment;
import data.history.HistoryEntry;
import com.download.center.goodtool.R;
import debugger.detail.ActionObserver;
import parser.DownloadJsHelper;
import tests.AppSetup;
import webhistory.WebHistoryEntry;

// Browse: home's first page (MainFragment) shows each saved tab in a BrowseFragment of its pager,
// which takes the tab's address and binds the home page and search bar. Its first resume stores the
// tab's address through TabDatabase, whose database name is a hidden string: Room refuses it, and
// the job stops there.
@RunWith(RobolectricTestRunner.class)
public class BrowseScreenTest {

    // Home's first page on a screen, handed the tab list TabDatabase's DAO would hand it (its SQL is hidden).
    static MainFragment openHome(HistoryEntry tab) {
        // MainFragment asks the app's server (its address is hidden) for the page script: marked as
        // already running, so no request is sent
        DownloadJsHelper.running.set(true);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MainFragment main = new MainFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, main).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        new ActionObserver(main, 7).onChanged(Arrays.asList(tab));
        return main;
    }

    @Test
    public void savedTabOpensInBrowseFragmentUntilTheTabDatabase() throws Exception {
        AppSetup.setUp();
        HistoryEntry tab = new HistoryEntry();
        tab.rowId = 1;
        tab.timestamp = 1000;
        tab.name = "http://127.0.0.1:1/page.html";
        MainFragment main = openHome(tab);
        // (a NoClassDefFoundError once another test in this process has met it)
        assertThrows(LinkageError.class, () -> shadowOf(Looper.getMainLooper()).idle());

        assertEquals(Arrays.asList(tab), TabStore.SingletonHolder.INSTANCE.tabsLiveData.getValue());
        List<Fragment> pages = main.getChildFragmentManager().getFragments();
        assertEquals(1, pages.size());
        BrowseFragment browse = (BrowseFragment) pages.get(0);
        assertEquals(tab, browse.resourceItem);
        assertEquals(tab.name, browse.resourceItem.name);
        assertEquals(View.VISIBLE, browse.binding.homeContent.searchField.getVisibility());

        // the home page's recent visits (ListObserver kind 1, handed what MarkDb's hidden DAO would give): with none
        // their row steps aside and the search field stays; a visit shows with its page icon, decoded through Glide
        HomePageBinding home = browse.binding.homeContent;
        new ListObserver(1, browse).onChanged(new ArrayList<>());
        assertTrue(home.searchField.isShown());
        assertFalse(home.itemList.isShown());
        new ListObserver(1, browse).onChanged(Arrays.asList(new WebHistoryEntry(1, tab.name, "Page", 1000,
                Base64.encodeToString(LoopbackServer.png(), Base64.DEFAULT))));
        BookmarksTest.layOut(home.itemList);
        assertTrue(home.itemList.isShown());
        ImageView icon = home.itemList.getChildAt(0).findViewById(R.id.preview_icon);
        DownloadFilesTest.waitFor(() -> icon.getDrawable() instanceof BitmapDrawable);
        assertEquals(icon.getWidth(), ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth()); // fitted to the icon
    }
}
