/*
 * Holds the settings rows and a message resource id as LiveData for SettingsFragment to observe.
 * trackEvent forwards any event name to AnalyticsManager as a click event.
 */
package app.settings.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import tracking.EventType;
import analytics.AnalyticsManager;
import app.model2.IndexedItem;

public final class SettingsViewModel extends ViewModel {
    public final MutableLiveData<List<IndexedItem>> items = new MutableLiveData<>();
    /**
     * Set by ValueReceiver to a fixed string resource id.
     */
    public final MutableLiveData<Integer> message = new MutableLiveData<>();

    public final void trackEvent(String param) {
        AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, param, EventType.CLICK, null, null, null, 16);
    }
}
