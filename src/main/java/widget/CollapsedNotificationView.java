package widget;

import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

import ad.appopen.AdRequestThrottle;
import app.consent.LocaleManager;
import strings.StringDecoder;

public final class CollapsedNotificationView extends RemoteViews {
    public CollapsedNotificationView(boolean isActionNeeded, boolean showDeleteButton, PendingIntent deletePendingIntent, PendingIntent playPendingIntent) {
        super(StringDecoder.decode("", ""), (isActionNeeded ? 2131558837 : 2131558836));
        Context lazyContext = (Context) new LocaleManager(AdRequestThrottle.application).lazyContext.getValue();
        setTextViewText(2131363304, lazyContext.getString(2131952076));
        setTextViewText(2131362313, lazyContext.getString(2131952075));
        if (!showDeleteButton) {
            setOnClickPendingIntent(2131362313, playPendingIntent);
            setOnClickPendingIntent(2131363021, deletePendingIntent);
        }
    }
}
