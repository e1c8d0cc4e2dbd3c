/*
 * A second multi-purpose click listener for BrowseFragment, dispatched on an integer code. Code 0
 * logs an action event and asks the parent MainViewModel to open a decoded URL with false as its
 * second argument. Code 1 switches the fragment into search mode, and any other code shows the
 * sidebar by setting the parent view model's flag.
 */
package app.browse;

import android.view.View;

import analytics.AnalyticsManager;
import app.base.BaseFragment;
import app.event.Analytics;
import app.main.MainViewModel;
import strings.StringDecoder;
import tracking.EventType;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Only 0 and 1 have their own branches, and every other value shows the sidebar.
     */
    public final int action;
    public final BrowseFragment owner;

    public ActionClickListener2(int action, BrowseFragment browseFragment) {
        this.action = action;
        this.owner = browseFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                BaseFragment browseFragment = this.owner;
                browseFragment.getClass();
                Analytics analytics = Analytics.instance;
                String eventName = StringDecoder.decode("", "");
                EventType eventType = EventType.ACTION;
                analytics.getClass();
                AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, eventName, eventType, null, null, null, 16);
                ((MainViewModel) browseFragment.parentViewModel).openUrl(StringDecoder.decode("", ""), false);
                break;
            case 1:
                this.owner.setSearchActive(true);
                break;
            default:
                // Setting TRUE on the LiveData notifies whatever observes sidebarVisible.
                this.owner.parentViewModel.sidebarVisible.setValue(Boolean.TRUE);
                break;
        }
    }
}
