package tests.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.dao.DownloadInfo;
import app.main.MainViewModel;
import app.model3.MediaTypes;
import app.tabs.TabListFragment;
import app.ui.binding.CardListBinding;
import download.DownloadManager;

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

    @Test
    public void thePageListsTheTasksAndStartsAPausedOneAgain() {
        android.app.Application app = DownloadsSetup.setUp();
        OkDownloadProvider.context = app;
        FragmentActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        TabListFragment page = new TabListFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        PrivateVaultTest.clearHiddenPrefs(activity);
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

        // the card (start a new download) goes back to the browser
        ((CardListBinding) page.binding).card.performClick();
        assertTrue(((MainViewModel) page.parentViewModel).buttonClicked.getValue());
    }
}
