/*
 * A second shared LiveData observer, where the kind given at construction picks a branch that
 * casts the target and value to its own expected types. One branch moves a detail pager, or for
 * page -1 logs an event chosen by the ad source and shows an ad. Other branches show a message for
 * an integer id on three different screens, swap a replaced download record in a track list, or
 * launch a download-list request. The casts are unchecked, so a mismatched kind, target or value
 * fails with a ClassCastException.
 */
package debugger.detail;

import android.util.Pair;

import androidx.lifecycle.Observer;

import ads.AdManager;

import analytics.AnalyticsManager;

import app.dao.DownloadInfo;
import app.download.TrackSelectionFragment;
import app.download.tasks.DownloadListFragment;
import app.event.Analytics;
import app.settings.ui.SettingsFragment;
import app.ui.binding.CardRecyclerBinding;
import app.ui.binding.ListPanelBinding;
import app.ui.binding.MarkListBinding;
import app.ui.binding.ViewPagerBinding;
import app.ui.tab.MarkListFragment;

import com.download.center.goodtool.ui.privatefile.PrivateFileActivity;

import download.playerlist.FileListAdapter;

import tracking.EventType;

import model2.SavedState;

import java.util.List;

import strings.StringDecoder;

import viewutil.Converters;
import viewutil.ViewUtils;

public final class SwitchObserver implements Observer {
    /**
     * Any value other than 0 to 4 falls through to the settings branch.
     */
    public final int id;
    public final Object target;

    public SwitchObserver(Object target, int kind) {
        this.id = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        Object owner = this.target;
        switch (this.id) {
            case 0: {
                Integer page = (Integer) value;
                DetailActivity detailActivity = (DetailActivity) owner;
                detailActivity.getClass();
                // A value of -1 requests the ad path; any other value is used directly as the
                // pager position.
                if (page.intValue() == -1) {
                    String adType = ((DetailViewModel) detailActivity.viewModel).source;
                    // Pick the event to log for the current ad type
                    int eventIndex = -1;
                    // The hash code is compared first and equals confirms it, so colliding strings
                    // cannot pick the wrong event. A source matching none of the three leaves
                    // eventIndex at -1 and logs nothing.
                    int hashCode = adType.hashCode();
                    if (hashCode != -1244333607) {
                        if (hashCode != -594329231) {
                            if (hashCode == 80774713
                                    && adType.equals(StringDecoder.decode("", ""))) {
                                eventIndex = 2;
                            }
                        } else if (adType.equals(StringDecoder.decode("", ""))) {
                            eventIndex = 0;
                        }
                    } else if (adType.equals(StringDecoder.decode("", ""))) {
                        eventIndex = 1;
                    }
                    if (eventIndex == 0) {
                        Analytics analytics = Analytics.instance;
                        String event = StringDecoder.decode("", "");
                        EventType eventType = EventType.DEFAULT;
                        analytics.getClass();
                        AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, event, eventType, null, null, null, 16);
                    } else if (eventIndex == 1) {
                        Analytics analytics = Analytics.instance;
                        String event = StringDecoder.decode("", "");
                        EventType eventType = EventType.DEFAULT;
                        analytics.getClass();
                        AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, event, eventType, null, null, null, 16);
                    } else if (eventIndex == 2) {
                        Analytics analytics = Analytics.instance;
                        String event = StringDecoder.decode("", "");
                        EventType eventType = EventType.DEFAULT;
                        analytics.getClass();
                        AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, event, eventType, null, null, null, 16);
                    }
                    // The ad is requested whichever event was logged, with the view model's
                    // current status name passed along.
                    AdManager.AdManagerHolder.INSTANCE.showAd(detailActivity, detailActivity, StringDecoder.decode("", ""), ((DetailViewModel) detailActivity.viewModel).currentStatusName(), new AdDisplayListener(detailActivity));
                } else {
                    ((ViewPagerBinding) detailActivity.binding).viewPager.setCurrentItem(page.intValue());
                }
                return;
            }
            case 1: {
                Integer messageId = (Integer) value;
                MarkListFragment markListFragment = (MarkListFragment) owner;
                int defaultMode = MarkListFragment.defaultMode;
                // Uses the same message path as the other integer branches, differing only in
                // which root view hosts it.
                ViewUtils.showMessage(((MarkListBinding) markListFragment.binding).getRoot(), Converters.toMessage(messageId));
                return;
            }
            case 2: {
                Pair pair = (Pair) value;
                TrackSelectionFragment trackSelectionFragment = (TrackSelectionFragment) owner;
                FileListAdapter adapter = trackSelectionFragment.adapter;
                // The first saved entry is the record being replaced, and the pair's second
                // element is its successor.
                DownloadInfo oldInfo = (DownloadInfo) ((SavedState) pair.first).entries.get(0);
                DownloadInfo newInfo = (DownloadInfo) pair.second;
                // Matched through DownloadInfo.equals, which compares path and uri rather than
                // identity, so a copy of the old record is found as well.
                int indexOf = adapter.visibleItems.indexOf(oldInfo);
                if (indexOf != -1) {
                    adapter.visibleItems.set(indexOf, newInfo);
                }
                // The record's group is patched too, keeping the flat visible list and the grouped
                // data in step.
                List<DownloadInfo> groupOf = adapter.getGroupOf(oldInfo);
                int groupIndex = groupOf.indexOf(oldInfo);
                if (groupIndex != -1) {
                    groupOf.set(groupIndex, newInfo);
                }
                adapter.notifyItemChanged(indexOf);
                return;
            }
            // Forwards the pair unchanged to the download list's launcher.
            case 3:
                ((DownloadListFragment) owner).intentLauncher.launch((Pair) value);
                return;
            case 4: {
                Integer messageId = (Integer) value;
                PrivateFileActivity privateFileActivity = (PrivateFileActivity) owner;
                int initialPage = PrivateFileActivity.initialPage;
                ViewUtils.showMessage(((ListPanelBinding) privateFileActivity.binding).getRoot(), Converters.toMessage(messageId));
                return;
            }
            // The default branch covers kind 5 and above and shows the message on the settings
            // screen.
            default: {
                Integer messageId = (Integer) value;
                SettingsFragment settingsFragment = (SettingsFragment) owner;
                int none = SettingsFragment.NONE;
                ViewUtils.showMessage(((CardRecyclerBinding) settingsFragment.binding).getRoot(), Converters.toMessage(messageId));
                return;
            }
        }
    }
}
