package tests.downloads;

import tests.AppSetup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.consent.IntentFactory;
import app.dao.DownloadInfo;
import app.main.MainViewModel;
import app.menu2.MenuItem2;
import app.model3.MediaTypes;
import app.tabs.TabListFragment;
import app.ui.binding.BottomNavPagerBinding;
import app.ui.binding.CardListBinding;
import app.ui.popup.EndAlignedMenu;
import download.DownloadManager;
import prefs.PrefValue;
import strings.StringDecoder;

import com.applovin.exoplayer2.callback.b0_2;
import com.google.android.material.badge.BadgeDrawable;
import com.download.center.goodtool.ui.square.HomeActivity;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DownloadingPageTest {
    @After
    public void tearDown() {
        DownloadManager.Holder.INSTANCE.taskMap.clear();
    }

    private static DownloadInfo task(String name, int status) {
        DownloadInfo info = new DownloadInfo();
        info.taskKey = name;
        info.fileName = name;
        info.title = name;
        info.url = "http://127.0.0.1:9/" + name;
        info.downloadStatus = status;
        info.dirType = 2;
        return info;
    }

    // Home on the page the intent asks for (its key is hidden, ""): leaving the home page asks for the ad, whose failed
    // load stores a number under the one hidden preference key, and the page's first event reads it as text and stops
    // (as in HomeShellTest); with text there again, the page comes up whole on the next resume.
    public static Fragment openHomePage(int item, int position) {
        android.app.Application app = AppSetup.setUp();
        OkDownloadProvider.context = app;
        Intent intent = new Intent(app, HomeActivity.class).putExtra(IntentFactory.secondaryKey, item);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent);
        assertThrows(ClassCastException.class, controller::setup);
        new PrefValue<>(StringDecoder.decode("", ""), "").set("");
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get().getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    // The DAO's rows, as its live query would hand them on: its SQL is hidden, so the query never answers (README).
    static void daoAnswers(LiveData<?> query, Object rows) throws Exception {
        Method setValue = LiveData.class.getDeclaredMethod("setValue", Object.class);
        setValue.setAccessible(true);
        setValue.invoke(query, rows);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Lays the list out as a frame would and counts the rows it shows (none without a layout manager).
    static int rows(RecyclerView list) {
        tests.browser.BookmarksTest.layOut(list);
        return list.getChildCount();
    }

    @Test
    public void thePageListsTheDaosTasksAndStartsAPausedOneAgain() throws Exception {
        TabListFragment page = (TabListFragment) openHomePage(2131363124, 1);
        MainViewModel home = (MainViewModel) page.parentViewModel;
        CardListBinding binding = (CardListBinding) page.binding;
        DownloadInfo running = task("a.mp4", MediaTypes.STARTED.code);
        DownloadInfo paused = task("b.mp4", MediaTypes.PAUSED.code);

        daoAnswers(home.unfinishedFiles, new ArrayList<>(Arrays.asList(running, paused)));
        assertEquals(Arrays.asList(running, paused), page.adapter.items);
        assertEquals(2, rows(binding.itemList));
        assertEquals(View.GONE, binding.tagContainer.getVisibility());
        // home's downloading item shows their count on its badge
        BadgeDrawable badge = ((BottomNavPagerBinding) ((HomeActivity) page.requireActivity()).binding).bnvNavigation.getBadge(2131363124);
        assertEquals(2, badge.getNumber());
        assertTrue(badge.isVisible());

        // the paused task's status button starts it again
        page.adapter.selectionListener.onItemAction(1, paused, 3);
        DownloadInfo queued = DownloadManager.Holder.INSTANCE.taskMap.values().iterator().next();
        assertEquals("b.mp4", queued.fileName);
        assertEquals(MediaTypes.QUEUED.code, queued.downloadStatus);

        // with no unfinished download left, the "nothing here" note shows
        daoAnswers(home.unfinishedFiles, new ArrayList<>());
        assertTrue(page.adapter.items.isEmpty());
        assertEquals(View.VISIBLE, binding.tagContainer.getVisibility());
        assertFalse(badge.isVisible());
    }

    @Test
    public void startAllQueuesTheListedTasksAndACancelledTaskLeavesTheQueue() throws Exception {
        TabListFragment page = (TabListFragment) openHomePage(2131363124, 1);
        DownloadInfo first = task("c.mp4", MediaTypes.PAUSED.code);
        DownloadInfo second = task("d.mp4", MediaTypes.FAILED.code);
        daoAnswers(((MainViewModel) page.parentViewModel).unfinishedFiles, new ArrayList<>(Arrays.asList(first, second)));

        // the page's menu icon opens its menu (pause all, start all): start all
        ((CardListBinding) page.binding).backIcon.performClick();
        EndAlignedMenu menu = (EndAlignedMenu) shadowOf(page.requireActivity().getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.itemAdapter.onItemAction(1, new MenuItem2(2131952188), null);
        assertEquals(2, DownloadManager.Holder.INSTANCE.taskMap.size());
        assertTrue(DownloadManager.Holder.INSTANCE.keySet.contains("c.mp4"));

        // cancel, once confirmed (b0_2's onConfirm): the task leaves the queue and its key is forgotten
        new b0_2(0, page, first).onConfirm();
        assertEquals(1, DownloadManager.Holder.INSTANCE.taskMap.size());
        assertFalse(DownloadManager.Holder.INSTANCE.keySet.contains("c.mp4"));
        assertEquals("d.mp4", DownloadManager.Holder.INSTANCE.taskMap.values().iterator().next().fileName);
    }
}
