/*
 * Fills the expanded notification layout for an okdownload task. The filename is the title and the
 * file's current length on disk is the total. isFinish selects the alternate layout.
 */
package download.notification;

import android.graphics.Bitmap;
import android.text.format.Formatter;
import android.widget.RemoteViews;

import ad.appopen.AdRequestThrottle;
import com.liulishuo.okdownload.DownloadTask;
import app.model3.Span;
import com.download.center.goodtool.R;
import strings.StringDecoder;

public final class TaskProgressRemoteViews extends RemoteViews {
    public TaskProgressRemoteViews(DownloadTask task, Span bundle, Bitmap icon, boolean isFinish) {
        super(StringDecoder.decode("", ""), isFinish ? R.layout.notification_style_new : R.layout.notification_style);

        if (icon != null) {
            setImageViewBitmap(R.id.big_image, icon);
        }

        setTextViewText(R.id.content_title, task.getFilename());

        // Unlike NotificationProgressView, the max is not raised to the progress value. It is
        // whatever getFile().length() returns when the view is built.
        setProgressBar(R.id.progress_horizontal, (int) task.getFile().length(), (int) bundle.startMillis, false);

        // The size line shows bytes done against the on-disk file length, both formatted with the
        // platform's file-size formatter.
        setTextViewText(R.id.progress_units, AdRequestThrottle.application.getString(R.string.progress_units,
                Formatter.formatFileSize(AdRequestThrottle.application, bundle.startMillis), Formatter.formatFileSize(AdRequestThrottle.application, task.getFile().length())));
        // The speed line formats endMillis and then stepMillis, in the order the download_speed
        // string takes them.
        setTextViewText(R.id.speed, AdRequestThrottle.application.getString(R.string.download_speed,
                Formatter.formatFileSize(AdRequestThrottle.application, bundle.endMillis), Formatter.formatFileSize(AdRequestThrottle.application, bundle.stepMillis)));
    }
}
