package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DownloadInfoCallable implements Callable<ArrayList<DownloadInfo>> {

    public final RecordDao dao;
    public final RoomSQLiteQuery roomQuery;

    public DownloadInfoCallable(RecordDao recordDao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = recordDao;
        this.roomQuery = roomSQLiteQuery;
    }

    @Override
    public final void finalize() {
        this.roomQuery.release();
    }

    @Override
    public final ArrayList<DownloadInfo> call() throws Exception {
        Cursor query = DBUtil.query(this.dao.database, this.roomQuery, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode("", ""));
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode("", ""));
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode("", ""));
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode("", ""));
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode("", ""));
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode("", ""));
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode("", ""));
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode("", ""));
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode("", ""));
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode("", ""));
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode("", ""));
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode("", ""));
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode("", ""));
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode("", ""));
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode("", ""));
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode("", ""));
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode("", ""));
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode("", ""));
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode("", ""));
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, StringDecoder.decode("", ""));
            ArrayList<DownloadInfo> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                DownloadInfo downloadInfo = new DownloadInfo();
                String string = null;
                if (query.isNull(columnIndexOrThrow)) {
                    downloadInfo.taskKey = null;
                } else {
                    downloadInfo.taskKey = query.getString(columnIndexOrThrow);
                }
                downloadInfo.isPrivateFile = query.getInt(columnIndexOrThrow2) != 0;
                if (query.isNull(columnIndexOrThrow3)) {
                    downloadInfo.path = null;
                } else {
                    downloadInfo.path = query.getString(columnIndexOrThrow3);
                }
                downloadInfo.totalSize = query.getLong(columnIndexOrThrow4);
                downloadInfo.downloadTime = query.getLong(columnIndexOrThrow5);
                if (query.isNull(columnIndexOrThrow6)) {
                    downloadInfo.fileName = null;
                } else {
                    downloadInfo.fileName = query.getString(columnIndexOrThrow6);
                }
                if (query.isNull(columnIndexOrThrow7)) {
                    downloadInfo.fileType = null;
                } else {
                    downloadInfo.fileType = query.getString(columnIndexOrThrow7);
                }
                if (query.isNull(columnIndexOrThrow8)) {
                    downloadInfo.mimeType = null;
                } else {
                    downloadInfo.mimeType = query.getString(columnIndexOrThrow8);
                }
                if (query.isNull(columnIndexOrThrow9)) {
                    downloadInfo.thumbnailPath = null;
                } else {
                    downloadInfo.thumbnailPath = query.getString(columnIndexOrThrow9);
                }
                downloadInfo.downloadedSize = query.getLong(columnIndexOrThrow10);
                if (query.isNull(columnIndexOrThrow11)) {
                    downloadInfo.url = null;
                } else {
                    downloadInfo.url = query.getString(columnIndexOrThrow11);
                }
                downloadInfo.downloadStatus = query.getInt(columnIndexOrThrow12);
                if (query.isNull(columnIndexOrThrow13)) {
                    downloadInfo.uri = null;
                } else {
                    downloadInfo.uri = query.getString(columnIndexOrThrow13);
                }
                downloadInfo.urlType = query.getInt(columnIndexOrThrow14);
                if (query.isNull(columnIndexOrThrow15)) {
                    downloadInfo.title = null;
                } else {
                    downloadInfo.title = query.getString(columnIndexOrThrow15);
                }
                if (query.isNull(columnIndexOrThrow16)) {
                    downloadInfo.packageName = null;
                } else {
                    downloadInfo.packageName = query.getString(columnIndexOrThrow16);
                }
                if (query.isNull(columnIndexOrThrow17)) {
                    downloadInfo.sourceName = null;
                } else {
                    downloadInfo.sourceName = query.getString(columnIndexOrThrow17);
                }
                downloadInfo.isDeleted = query.getInt(columnIndexOrThrow18) != 0;
                downloadInfo.isHidden = query.getInt(columnIndexOrThrow19) != 0;
                if (!query.isNull(columnIndexOrThrow20)) {
                    string = query.getString(columnIndexOrThrow20);
                }
                downloadInfo.errorMessage = string;
                arrayList.add(downloadInfo);
            }
            return arrayList;
        } finally {
            query.close();
        }
    }
}
