package tests.downloads;

import tests.AppSetup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.dao.DownloadInfo;
import app.main.MainViewModel;
import app.menu2.MenuItem2;
import app.model3.MediaTypes;
import app.tabs.TabListFragment;
import app.ui.binding.CardListBinding;
import app.ui.popup.EndAlignedMenu;
import download.DownloadManager;

import com.applovin.exoplayer2.callback.b0_2;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

    private static TabListFragment openPage() {
        android.app.Application app = AppSetup.setUp();
        OkDownloadProvider.context = app;
        FragmentActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        TabListFragment page = new TabListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        PrivateVaultTest.clearHiddenPrefs(activity);
        return page;
    }

    @Test
    public void thePageListsTheTasksAndStartsAPausedOneAgain() {
        TabListFragment page = openPage();
        DownloadInfo running = task("a.mp4", MediaTypes.STARTED.code);
        DownloadInfo paused = task("b.mp4", MediaTypes.PAUSED.code);

        ((MainViewModel) page.parentViewModel).dataLiveData.setValue(Arrays.asList(running, paused));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(running, paused), page.adapter.items);
        assertEquals(View.GONE, ((CardListBinding) page.binding).tagContainer.getVisibility());

        // the paused task's status button starts it again
        page.adapter.selectionListener.onItemAction(1, paused, 3);
        DownloadInfo queued = DownloadManager.Holder.INSTANCE.taskMap.values().iterator().next();
        assertEquals("b.mp4", queued.fileName);
        assertEquals(MediaTypes.QUEUED.code, queued.downloadStatus);

        // the card (the vault's entry) tells home
        ((CardListBinding) page.binding).card.performClick();
        assertTrue(((MainViewModel) page.parentViewModel).buttonClicked.getValue());
    }

    @Test
    public void startAllQueuesEveryTaskAndACancelledTaskLeavesTheQueue() {
        TabListFragment page = openPage();
        DownloadInfo first = task("c.mp4", MediaTypes.PAUSED.code);
        DownloadInfo second = task("d.mp4", MediaTypes.FAILED.code);
        ((MainViewModel) page.parentViewModel).downloads.setValue(Arrays.asList(first, second));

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
