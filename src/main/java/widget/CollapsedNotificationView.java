/*
 * Builds the remote-view content for the small prompt notification. isActionNeeded chooses the
 * layout, and the text comes from string resources read through a LocaleManager context. The open
 * and close buttons get the play and delete intents only when showDeleteButton is false.
 */
package widget;

import com.download.center.goodtool.R;

import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import ad.appopen.AdRequestThrottle;
import app.consent.LocaleManager;
import strings.StringDecoder;

public final class CollapsedNotificationView extends RemoteViews {
    public CollapsedNotificationView(boolean isActionNeeded, boolean showDeleteButton, PendingIntent deletePendingIntent, PendingIntent playPendingIntent) {
        // The first argument to RemoteViews is the package name, supplied here as a decoded
        // string.
        super(StringDecoder.decode("", ""), (isActionNeeded ? R.layout.notification_pop_small : R.layout.notification_pop));
        Context lazyContext = (Context) new LocaleManager(AdRequestThrottle.application).lazyContext.getValue();
        setTextViewText(R.id.rating_subtitle, lazyContext.getString(R.string.notify_pop_message));
        setTextViewText(R.id.notify_pop_open, lazyContext.getString(R.string.notify_pop_open));
        if (!showDeleteButton) {
            setOnClickPendingIntent(R.id.notify_pop_open, playPendingIntent);
            setOnClickPendingIntent(R.id.notify_pop_close, deletePendingIntent);
        }
    }
}
