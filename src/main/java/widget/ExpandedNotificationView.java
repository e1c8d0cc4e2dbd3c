package widget;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import ad.appopen.AdRequestThrottle;
import app.consent.LocaleManager;
import app.model5.Thumbnail;
import strings.StringDecoder;

public final class ExpandedNotificationView extends RemoteViews {
    public ExpandedNotificationView(boolean isActionNeeded, boolean showDeleteButton, PendingIntent deletePendingIntent, PendingIntent playPendingIntent, Thumbnail data) {
        super(StringDecoder.decode("", ""), (isActionNeeded ? 2131558841 : 2131558840));
        Context lazyContext = (Context) new LocaleManager(AdRequestThrottle.application).lazyContext.getValue();
        setTextViewText(2131363304, lazyContext.getString(data.width));
        Bitmap bitmap = data.image;
        if (bitmap != null) {
            setImageViewBitmap(2131362586, bitmap);
        }
        setTextViewText(2131362313, lazyContext.getString(2131952075));
        if (!showDeleteButton) {
            setOnClickPendingIntent(2131362313, playPendingIntent);
            setOnClickPendingIntent(2131363021, deletePendingIntent);
        }
    }
}
