package tests.browser;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.MediatorLiveData;

import app.ui.history.HistoryViewModel;
import app.ui.history.TodaySplitter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystem;

import webhistory.WebHistoryEntry;

// History lists visited pages as today's and earlier ones: the splitter HistoryActivity puts
// between the stored history and its list sorts each entry by the day it was visited.
@RunWith(RobolectricTestRunner.class)
public class HistoryGroupingTest {

    @Test
    public void splitsVisitsIntoTodayAndEarlier() {
        long now = ShadowSystem.currentTimeMillis();
        WebHistoryEntry today = new WebHistoryEntry(1, "http://127.0.0.1/a", "A", now, "");
        WebHistoryEntry lastWeek = new WebHistoryEntry(2, "http://127.0.0.1/b", "B", now - 7L * 24 * 3600 * 1000, "");
        MediatorLiveData<HistoryViewModel.HistoryGroups> groups = new MediatorLiveData<>();

        new TodaySplitter(groups).invoke(Arrays.asList(lastWeek, today));

        assertEquals(Arrays.asList(today), groups.getValue().today);
        assertEquals(Arrays.asList(lastWeek), groups.getValue().earlier);
    }
}
