/*
 * Runs a prepared Room query against the DAO's database and maps every row of the resulting cursor
 * into a new DownloadInfo, keeping cursor order. Column positions are looked up by name once, and
 * then each row is copied field by field. Nullable text columns are checked for SQL NULL, and
 * integer flags become booleans. The query object is kept for the callable's whole lifetime and
 * released only in finalize, so call can run more than once.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DownloadInfoCallable implements Callable<ArrayList<DownloadInfo>> {

    /**
     * Supplies the database that the query runs against.
     */
    public final RecordDao dao;
    /**
     * Bound query, owned by this callable and handed back to Room only when the callable is
     * finalized.
     */
    public final RoomSQLiteQuery roomQuery;

    public DownloadInfoCallable(RecordDao recordDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = recordDao;
        this.roomQuery = roomSQLiteQuery;
    }

    /**
     * Releasing here rather than inside call keeps the query usable for every later call. It is
     * freed only once this object is garbage collected.
     */
    @Override
    public final void finalize() {
        this.roomQuery.release();
    }

    @Override
    public final ArrayList<DownloadInfo> call() throws Exception {
        // The cursor is not copied and has no cancellation signal. It reads straight from the
        // database and must be closed, which the finally block does.
        Cursor query = DBUtil.query(this.dao.database, this.roomQuery, false, null);
        try {
            // All indexes are resolved before the loop. A missing column throws here, before any
            // row is read, and the finally block still closes the cursor.
            int _cursorIndexOfTaskKey = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode("", ""));
            int _cursorIndexOfIsPrivateFile = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode("", ""));
            int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode("", ""));
            int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode("", ""));
            int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode("", ""));
            int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode("", ""));
            int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode("", ""));
            int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode("", ""));
            int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode("", ""));
            int _cursorIndexOfDownloadedSize = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode("", ""));
            int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode("", ""));
            int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode("", ""));
            int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode("", ""));
            int _cursorIndexOfUrlType = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode("", ""));
            int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode("", ""));
            int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode("", ""));
            int _cursorIndexOfSourceName = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode("", ""));
            int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode("", ""));
            int _cursorIndexOfIsHidden = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode("", ""));
            int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode("", ""));
            // Pre-sized to the row count. An empty result gives an empty list, never null.
            ArrayList<DownloadInfo> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                DownloadInfo downloadInfo = new DownloadInfo();
                String errorMessage = null;
                // Each nullable text column is tested before it is read, so SQL NULL becomes Java
                // null and overwrites any field default.
                if (query.isNull(_cursorIndexOfTaskKey)) {
                    downloadInfo.taskKey = null;
                } else {
                    downloadInfo.taskKey = query.getString(_cursorIndexOfTaskKey);
                }
                // SQLite has no boolean type, so any non-zero stored value reads as true. For
                // example, 1 gives true and 0 gives false.
                downloadInfo.isPrivateFile = query.getInt(_cursorIndexOfIsPrivateFile) != 0;
                if (query.isNull(_cursorIndexOfPath)) {
                    downloadInfo.path = null;
                } else {
                    downloadInfo.path = query.getString(_cursorIndexOfPath);
                }
                // Numeric columns are read without the NULL check that the text columns get.
                downloadInfo.totalSize = query.getLong(_cursorIndexOfTotalSize);
                downloadInfo.downloadTime = query.getLong(_cursorIndexOfDownloadTime);
                if (query.isNull(_cursorIndexOfFileName)) {
                    downloadInfo.fileName = null;
                } else {
                    downloadInfo.fileName = query.getString(_cursorIndexOfFileName);
                }
                // For example, a NULL fileType column replaces the initializer's empty string with
                // null.
                if (query.isNull(_cursorIndexOfFileType)) {
                    downloadInfo.fileType = null;
                } else {
                    downloadInfo.fileType = query.getString(_cursorIndexOfFileType);
                }
                if (query.isNull(_cursorIndexOfMimeType)) {
                    downloadInfo.mimeType = null;
                } else {
                    downloadInfo.mimeType = query.getString(_cursorIndexOfMimeType);
                }
                if (query.isNull(_cursorIndexOfThumbnailPath)) {
                    downloadInfo.thumbnailPath = null;
                } else {
                    downloadInfo.thumbnailPath = query.getString(_cursorIndexOfThumbnailPath);
                }
                downloadInfo.downloadedSize = query.getLong(_cursorIndexOfDownloadedSize);
                if (query.isNull(_cursorIndexOfUrl)) {
                    downloadInfo.url = null;
                } else {
                    downloadInfo.url = query.getString(_cursorIndexOfUrl);
                }
                // The stored status replaces the UNKNOWN default set by the field initializer.
                downloadInfo.downloadStatus = query.getInt(_cursorIndexOfDownloadStatus);
                if (query.isNull(_cursorIndexOfUri)) {
                    downloadInfo.uri = null;
                } else {
                    downloadInfo.uri = query.getString(_cursorIndexOfUri);
                }
                downloadInfo.urlType = query.getInt(_cursorIndexOfUrlType);
                if (query.isNull(_cursorIndexOfTitle)) {
                    downloadInfo.title = null;
                } else {
                    downloadInfo.title = query.getString(_cursorIndexOfTitle);
                }
                if (query.isNull(_cursorIndexOfPackageName)) {
                    downloadInfo.packageName = null;
                } else {
                    downloadInfo.packageName = query.getString(_cursorIndexOfPackageName);
                }
                if (query.isNull(_cursorIndexOfSourceName)) {
                    downloadInfo.sourceName = null;
                } else {
                    downloadInfo.sourceName = query.getString(_cursorIndexOfSourceName);
                }
                downloadInfo.isDeleted = query.getInt(_cursorIndexOfIsDeleted) != 0;
                downloadInfo.isHidden = query.getInt(_cursorIndexOfIsHidden) != 0;
                if (!query.isNull(_cursorIndexOfErrorMessage)) {
                    errorMessage = query.getString(_cursorIndexOfErrorMessage);
                }
                downloadInfo.errorMessage = errorMessage;
                // Each row yields its own object, and nothing is shared between entries.
                arrayList.add(downloadInfo);
            }
            return arrayList;
        } finally {
            // The cursor is closed on both the normal path and the exception path, so a failed
            // column lookup does not leak it.
            query.close();
        }
    }
}
