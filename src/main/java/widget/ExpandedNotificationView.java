/*
 * Builds the picture version of the same prompt notification. isActionNeeded chooses between the
 * small and the full picture layout, and the text, image and button intents are filled from a
 * Thumbnail.
 */
package widget;

import com.download.center.goodtool.R;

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
        super(StringDecoder.decode("", ""), (isActionNeeded ? R.layout.notification_pop_picture_small : R.layout.notification_pop_picture));
        Context lazyContext = (Context) new LocaleManager(AdRequestThrottle.application).lazyContext.getValue();
        // The string resource id for the subtitle comes from the Thumbnail's width field.
        setTextViewText(R.id.rating_subtitle, lazyContext.getString(data.width));
        Bitmap bitmap = data.image;
        // With no bitmap, the image view keeps whatever the layout defines.
        if (bitmap != null) {
            setImageViewBitmap(R.id.notify_pop_image, bitmap);
        }
        setTextViewText(R.id.notify_pop_open, lazyContext.getString(R.string.notify_pop_open));
        // When showDeleteButton is true, this view attaches no click intents to either button.
        if (!showDeleteButton) {
            setOnClickPendingIntent(R.id.notify_pop_open, playPendingIntent);
            setOnClickPendingIntent(R.id.notify_pop_close, deletePendingIntent);
        }
    }
}
