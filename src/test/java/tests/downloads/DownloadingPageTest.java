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

import app.confirm.ConfirmDialog;
import app.consent.IntentFactory;
import app.dao.DownloadInfo;
import app.download5.DownloadViewHolder;
import app.main.MainViewModel;
import app.menu2.MenuItem2;
import app.model3.MediaTypes;
import app.tabs.TabListFragment;
import app.ui.binding.BottomNavPagerBinding;
import app.ui.binding.CardListBinding;
import app.ui.binding.DualButtonBinding;
import app.ui.binding.ProgressCardBinding;
import app.ui.popup.EndAlignedMenu;
import download.DownloadManager;
import download.TaskListener;
import prefs.PrefValue;
import strings.StringDecoder;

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
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadingPageTest {
    @After
    public void tearDown() {
        DownloadManager.Holder.INSTANCE.taskMap.clear();
        DownloadManager.Holder.INSTANCE.listenerMap.remove("test");
    }

    private static DownloadInfo task(String name, int status) {
        DownloadInfo info = new DownloadInfo();
        info.taskKey = name;
        info.fileName = name;
        info.title = name;
        info.url = "http://127.0.0.1:9/" + name;
        info.downloadStatus = status;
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

        // a card's cancel (badge) icon asks first: confirmed, the task leaves the queue, its key is forgotten and the
        // manager's listeners are told; dismissed, the other task stays
        List<String> told = new ArrayList<>();
        DownloadManager.Holder.INSTANCE.listenerMap.put("test", (TaskListener) Proxy.newProxyInstance(TaskListener.class.getClassLoader(),
                new Class<?>[]{TaskListener.class}, (proxy, method, args) -> told.add(method.getName() + " " + ((DownloadInfo) args[0]).fileName)));
        RecyclerView list = ((CardListBinding) page.binding).itemList;
        rows(list);
        cancelAt(page, list, 0).rightButton.performClick();
        assertEquals(1, DownloadManager.Holder.INSTANCE.taskMap.size());
        assertFalse(DownloadManager.Holder.INSTANCE.keySet.contains("c.mp4"));
        assertTrue(told.contains("onStart c.mp4")); // the queued tasks report their refused connections too
        cancelAt(page, list, 1).leftButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("d.mp4", DownloadManager.Holder.INSTANCE.taskMap.values().iterator().next().fileName);
        assertFalse(told.contains("onStart d.mp4"));
        assertTrue(page.getChildFragmentManager().getFragments().isEmpty());
    }

    // Taps the cancel icon of the row at the position and answers its confirmation's buttons.
    private static DualButtonBinding cancelAt(TabListFragment page, RecyclerView list, int position) {
        ((ProgressCardBinding) ((DownloadViewHolder) list.findViewHolderForAdapterPosition(position)).binding).badgeIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DualButtonBinding dialog = (DualButtonBinding) ((ConfirmDialog) page.getChildFragmentManager().findFragmentByTag("")).binding;
        assertEquals("Cancel this download?", dialog.titleText.getText().toString());
        return dialog;
    }
}
