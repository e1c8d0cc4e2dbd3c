/*
 * Completion callback for a media scan of a downloaded file. When the scanner returns a content
 * Uri, its string form is stored on the download record and the record is saved through the
 * download database singleton. A null Uri leaves the record unchanged.
 */
package app.base;

import android.media.MediaScannerConnection;
import android.net.Uri;

import app.dao.DownloadInfo;

import com.download.center.goodtool.view.db.DownloadFileDb;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
 public final DownloadInfo item;

 public MediaScanListener(DownloadInfo item) {
  this.item = item;
 }

 @Override
 public final void onScanCompleted(String path, Uri uri) {
  DownloadInfo target = item;
  int code = PermissionFragment.DEFAULT_CODE;
  if (uri == null) {
   return;
  }
  target.uri = uri.toString();
  String dbName = DownloadFileDb.dbPath;
  DownloadFileDb.InstanceHolder.INSTANCE.save(target);
 }
}
