/*
 * Media-scan callback for an HLS helper; it writes the scanned URI onto the helper's config
 * record, or an empty string when no URI comes back, and saves nothing.
 */
package download;

import android.media.MediaScannerConnection;
import android.net.Uri;

import app.dao.DownloadInfo;

public final class ScanCallback implements MediaScannerConnection.OnScanCompletedListener {
    public final HlsDownloadHelper owner;

    public ScanCallback(HlsDownloadHelper task) {
        this.owner = task;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        DownloadInfo info = owner.config;
        String uriStr = uri != null ? uri.toString() : null;
        if (uriStr == null) uriStr = "";
        info.uri = uriStr;
    }
}
