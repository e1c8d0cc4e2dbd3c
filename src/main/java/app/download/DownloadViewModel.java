/*
 * Holds the LiveData outputs of a rename-and-save flow. startDownload wraps the item in a new
 * SavedState and asks MediaFileOps.renameItem to rename it. The FetchContinuation it passes later
 * posts either the renamed copy to resultLiveData or an IntentSenderRequest to
 * intentRequestLiveData, each paired with that SavedState. trackEvent logs a named analytics
 * event.
 */
package app.download;

import android.util.Pair;

import androidx.activity.result.IntentSenderRequest;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import analytics.AnalyticsManager;
import app.core.AppEventStore;
import app.dao.DownloadInfo;
import app.event.Analytics;
import app.media2.MediaFileOps;
import tracking.EventType;
import model2.SavedState;

import java.util.Collections;

public final class DownloadViewModel extends ViewModel {

    public final MutableLiveData<SavedState> itemLiveData = new MutableLiveData();

    public final MutableLiveData<Pair<SavedState, IntentSenderRequest>> intentRequestLiveData = new MutableLiveData();

    public final MutableLiveData<Pair<SavedState, DownloadInfo>> resultLiveData = new MutableLiveData();

    public final void trackEvent(String eventName) {
        Analytics app = Analytics.instance;
        EventType eventType = EventType.F;
        // Event type F is sent with null extras; the final 16 is the bitmask Kotlin's $default
        // helper uses to choose which parameters take their defaults.
        AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, eventName, eventType, null, null, null, 16);
    }

    public final void startDownload(DownloadInfo item, String name, AppEventStore holder) {
        // The state carries the new name as its label and holds only this item, so observers can
        // match a posted result back to the request.
        SavedState entity = new SavedState(1);
        entity.label = name;
        entity.entries.addAll(Collections.singletonList(item));
        MediaFileOps.renameItem(item, name, new FetchContinuation(this, item, name, entity, holder));
    }
}
