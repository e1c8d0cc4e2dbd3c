/*
 * Fills the expanded layout of a DownloadInfo notification with the thumbnail, title, progress
 * bar, a done-of-total size line and a speed line. newStyle selects the alternate layout.
 */
package download.notification;

import android.graphics.Bitmap;
import android.text.format.Formatter;
import android.widget.RemoteViews;

import ad.appopen.AdRequestThrottle;
import app.dao.DownloadInfo;
import app.model3.Span;
import com.download.center.goodtool.R;
import strings.StringDecoder;

public final class NotificationProgressView extends RemoteViews {
    public NotificationProgressView(DownloadInfo task, Span span, Bitmap bitmap, boolean newStyle) {
        super(StringDecoder.decode("", ""), newStyle ? R.layout.notification_style_new : R.layout.notification_style);

        // A null bitmap leaves the layout's own image in place.
        if (bitmap != null) {
            setImageViewBitmap(R.id.big_image, bitmap);
        }

        setTextViewText(R.id.content_title, task.title);

        // The max is raised to the current value so progress never exceeds it. With totalSize 0
        // and 3,000 bytes done, max and progress are both 3,000, and the size line reads 3.0 kB of
        // 3.0 kB.
        long totalSize = Math.max(task.totalSize, span.startMillis);
        setProgressBar(R.id.progress_horizontal, (int) totalSize, (int) span.startMillis, false);

        setTextViewText(R.id.progress_units, AdRequestThrottle.application.getString(R.string.progress_units,
                Formatter.formatFileSize(AdRequestThrottle.application, span.startMillis), Formatter.formatFileSize(AdRequestThrottle.application, totalSize)));
        // The speed line formats endMillis and then stepMillis as byte sizes, passed in that order
        // to the download_speed string.
        setTextViewText(R.id.speed, AdRequestThrottle.application.getString(R.string.download_speed,
                Formatter.formatFileSize(AdRequestThrottle.application, span.endMillis), Formatter.formatFileSize(AdRequestThrottle.application, span.stepMillis)));
    }
}
