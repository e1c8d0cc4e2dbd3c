/*
 * Works as a one-argument function that takes a web history entry, logs a click event, and opens
 * that entry's url through the parent view model with false as the second argument. It returns
 * null.
 */
package app.browse;

import analytics.AnalyticsManager;
import app.event.Analytics;
import kotlin.jvm.functions.Function1;
import strings.StringDecoder;
import tracking.EventType;
import webhistory.WebHistoryEntry;

public final class ResultCallback implements Function1 {
    public final BrowseFragment owner;

    public ResultCallback(BrowseFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object it) {
        // The argument must be a WebHistoryEntry; any other type fails the cast.
        WebHistoryEntry url = (WebHistoryEntry) it;
        AnalyticsManager.logEvent$default(AnalyticsManager.INSTANCE, StringDecoder.decode("", ""), EventType.CLICK, null, null, null, 16);
        owner.parentViewModel.openUrl(url.url, false);
        return null;
    }
}
