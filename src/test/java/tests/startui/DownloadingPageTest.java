package tests.startui;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.download.center.goodtool.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import app.dao.DownloadInfo;
import app.main.MainViewModel;
import app.tabs.TabListFragment;

// Home's downloading page: the running downloads the home screen posts fill its list, and the
// "nothing here" note shows only while the list is empty.
@RunWith(RobolectricTestRunner.class)
public class DownloadingPageTest {
    @Test
    public void listsThePostedDownloadsAndShowsTheNoteWhenThereAreNone() {
        StartUiSupport.init();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TabListFragment page = new TabListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        MainViewModel home = new ViewModelProvider(host).get(MainViewModel.class);
        View note = page.requireView().findViewById(R.id.container_layout);

        DownloadInfo running = new DownloadInfo();
        running.taskKey = "a";
        running.title = "clip";
        home.dataLiveData.setValue(new ArrayList<>(Collections.singletonList(running)));
        StartUiSupport.idle(200);
        assertEquals(1, page.adapter.items.size());
        assertEquals(View.GONE, note.getVisibility());

        home.dataLiveData.setValue(new ArrayList<>());
        StartUiSupport.idle(200);
        assertEquals(0, page.adapter.items.size());
        assertEquals(View.VISIBLE, note.getVisibility());
    }
}
