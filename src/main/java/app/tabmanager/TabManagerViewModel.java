/*
 * Holds the intent that the tab manager screen observes, and logs a named event to the analytics
 * manager with the EVENT type.
 */
package app.tabmanager;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import analytics.AnalyticsManager;

import app.event.Analytics;

import tracking.EventType;

public final class TabManagerViewModel extends ViewModel {
    public final MutableLiveData<Intent> intentLiveData = new MutableLiveData<>();

    public final void reportEvent(String name) {
        Analytics analytics = Analytics.instance;
        EventType eventType = EventType.EVENT;
        analytics.getClass();
        AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, name, eventType, null, null, null, 16);
    }
}
