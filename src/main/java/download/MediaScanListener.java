/*
 * Finishes a completed OkDownload record once the media scanner reports back. It stores the
 * scanned URI on the record, or an empty string when the scan returns none, and then saves the
 * record through the DownloadFileDb instance.
 */
package download;

import android.media.MediaScannerConnection;
import android.net.Uri;

import app.dao.DownloadInfo;

import com.download.center.goodtool.view.db.DownloadFileDb;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public final BaseDownloadListener base;
    public final DownloadInfo task;

    public MediaScanListener(BaseDownloadListener base, DownloadInfo task) {
        this.base = base;
        this.task = task;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        DownloadInfo info = this.task;
        String value = uri == null ? "" : uri.toString();
        info.uri = value;
        String dbName = DownloadFileDb.dbPath;
        DownloadFileDb.InstanceHolder.INSTANCE.save(info);
    }

}
