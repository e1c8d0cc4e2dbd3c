/*
 * Implements DownloadInfoDao on a Room database. Writes go through adapters and shared statements
 * that the constructor builds once, and reads turn each cursor row into a new DownloadInfo. Every
 * write runs in its own transaction, which commits only if the work finishes without throwing. Two
 * reads return a list at once. The other two return LiveData whose callable reruns its query on
 * the database's query executor when Room's invalidation tracker reports a change to the named
 * table, and that callable holds its query object until it is collected.
 */
package app.dao;

import android.database.Cursor;
import android.support.v4.media.ResourceHelper;

import androidx.lifecycle.LiveData;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import strings.StringDecoder;

// The readers' fixed indexes are the table's column order, the order DownloadInfoCallable reads the fields in.
public final class RecordDao implements DownloadInfoDao {
    /**
     * Shared by every method; the adapters and statements below are all tied to this same
     * database.
     */
    public final RoomDatabase database;
    /**
     * Runs DeleteAdapter's statement once per entity, binding only the entity's taskKey.
     */
    public final DeleteAdapter deleteAdapter;
    /**
     * Cached statement for deleteByPath. Acquire and release must pair, or every later acquire
     * compiles a new statement because the cached one stays locked.
     */
    public final DeleteByKeyStatement deleteByKeyStatement;
    /**
     * Cached statement for markOpened, with the same acquire/release pairing.
     */
    public final DeleteByNameStatement deleteByNameStatement;
    /**
     * Combines an insert adapter and an update adapter: each entity is inserted, and on a
     * unique-constraint failure it is updated instead.
     */
    public final EntityUpsertionAdapter<DownloadInfo> upsertAdapter;

    public RecordDao(RoomDatabase database) {
        super();
        this.database = database;
        this.deleteAdapter = new DeleteAdapter(database);
        this.deleteByKeyStatement = new DeleteByKeyStatement(database);
        this.deleteByNameStatement = new DeleteByNameStatement(database);
        // Both inner adapters get the same database, so the fallback update runs inside the
        // transaction that upsert opens.
        this.upsertAdapter = new EntityUpsertionAdapter<DownloadInfo>(new InsertAdapter(database), new UpdateAdapter(database));
    }

    @Override
    public final void deleteAll(List<DownloadInfo> entities) {
        // Room checks that this blocking call is not made inside a suspending transaction, which
        // this transaction could not join.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        // All entities share one transaction: if any statement throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back the whole batch, and an empty list commits
        // nothing.
        try {
            // handleMultiple binds and executes the adapter's statement once per entity and sums
            // the changed rows, a total this method discards.
            this.deleteAdapter.handleMultiple(entities);
            this.database.setTransactionSuccessful();
        } finally {
            // Calling endTransaction in finally keeps the transaction from staying open after an
            // exception.
            this.database.endTransaction();
        }
    }

    @Override
    public final void markOpened(String versionName) {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction opens, and it stays reserved
        // for this call until it is released below.
        SupportSQLiteStatement stmt = this.deleteByNameStatement.acquire();
        // A null argument is bound as SQL NULL rather than passed to bindString.
        if (versionName == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, versionName);
        }
        this.database.beginTransaction();
        try {
            // The changed-row count is discarded, so callers can't tell whether any row matched.
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Release comes after endTransaction and sits in finally, so the cached statement
            // returns for reuse even when execution throws.
            this.deleteByNameStatement.release(stmt);
        }
    }

    @Override
    public final void deleteByPath(String versionName) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = this.deleteByKeyStatement.acquire();
        if (versionName == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, versionName);
        }
        this.database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByKeyStatement.release(stmt);
        }
    }

    @Override
    public final void deleteFile(DownloadInfo entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle binds only taskKey, so every other field of the entity is ignored.
            this.deleteAdapter.handle(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final ArrayList<DownloadInfo> getUnopenedFiles() {
        // The last argument is 0 and nothing is bound before the query runs, whereas
        // getFilesByCompletion passes 4 and binds four positions.
        RoomSQLiteQuery _statement0 = ResourceHelper.acquireQuery("", "", "", "", 0);
        this.database.assertNotSuspendingTransaction();
        // Runs on the calling thread; false leaves the cursor uncopied and null means no
        // cancellation signal.
        Cursor _cursor = DBUtil.query(this.database, _statement0, false, null);
        try {
            // Nothing checks column names, so a query that selects fewer columns or a different
            // order makes these reads land in the wrong fields or throw.
            int _cursorIndexOfTaskKey = 0;
            int _cursorIndexOfIsPrivateFile = 1;
            int _cursorIndexOfPath = 2;
            int _cursorIndexOfTotalSize = 3;
            int _cursorIndexOfDownloadTime = 4;
            int _cursorIndexOfFileName = 5;
            int _cursorIndexOfFileType = 6;
            int _cursorIndexOfMimeType = 7;
            int _cursorIndexOfThumbnailPath = 8;
            int _cursorIndexOfDownloadedSize = 9;
            int _cursorIndexOfUrl = 10;
            int _cursorIndexOfDownloadStatus = 11;
            int _cursorIndexOfUri = 12;
            int _cursorIndexOfUrlType = 13;
            int _cursorIndexOfTitle = 14;
            int _cursorIndexOfPackageName = 15;
            int _cursorIndexOfSourceName = 16;
            int _cursorIndexOfIsDeleted = 17;
            int _cursorIndexOfIsHidden = 18;
            int _cursorIndexOfErrorMessage = 19;
            // getCount sizes the list up front, and an empty result gives an empty list, never
            // null.
            ArrayList<DownloadInfo> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                DownloadInfo _item = new DownloadInfo();
                String tmp = null;
                // Each nullable text column is tested with isNull, so a NULL written by the
                // adapters' bindNull comes back as null.
                if (_cursor.isNull(_cursorIndexOfTaskKey)) {
                    _item.taskKey = null;
                } else {
                    _item.taskKey = _cursor.getString(_cursorIndexOfTaskKey);
                }
                // Stored flags become booleans through a nonzero test, so a stored 2 would also
                // read as true.
                _item.isPrivateFile = _cursor.getInt(_cursorIndexOfIsPrivateFile) != 0;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _item.path = null;
                } else {
                    _item.path = _cursor.getString(_cursorIndexOfPath);
                }
                // Numeric columns have no NULL check, which matches the primitive fields the
                // adapters bind without a NULL branch.
                _item.totalSize = _cursor.getLong(_cursorIndexOfTotalSize);
                _item.downloadTime = _cursor.getLong(_cursorIndexOfDownloadTime);
                if (_cursor.isNull(_cursorIndexOfFileName)) {
                    _item.fileName = null;
                } else {
                    _item.fileName = _cursor.getString(_cursorIndexOfFileName);
                }
                if (_cursor.isNull(_cursorIndexOfFileType)) {
                    _item.fileType = null;
                } else {
                    _item.fileType = _cursor.getString(_cursorIndexOfFileType);
                }
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _item.mimeType = null;
                } else {
                    _item.mimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
                    _item.thumbnailPath = null;
                } else {
                    _item.thumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
                }
                _item.downloadedSize = _cursor.getLong(_cursorIndexOfDownloadedSize);
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _item.url = null;
                } else {
                    _item.url = _cursor.getString(_cursorIndexOfUrl);
                }
                // Status and URL type are read with getInt, matching the int fields that the
                // adapters widen to long when binding.
                _item.downloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
                if (_cursor.isNull(_cursorIndexOfUri)) {
                    _item.uri = null;
                } else {
                    _item.uri = _cursor.getString(_cursorIndexOfUri);
                }
                _item.urlType = _cursor.getInt(_cursorIndexOfUrlType);
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item.title = null;
                } else {
                    _item.title = _cursor.getString(_cursorIndexOfTitle);
                }
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _item.packageName = null;
                } else {
                    _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                if (_cursor.isNull(_cursorIndexOfSourceName)) {
                    _item.sourceName = null;
                } else {
                    _item.sourceName = _cursor.getString(_cursorIndexOfSourceName);
                }
                _item.isDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
                _item.isHidden = _cursor.getInt(_cursorIndexOfIsHidden) != 0;
                if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
                    // A NULL errorMessage column leaves the field null.
                    _item.errorMessage = tmp;
                } else {
                    _item.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
                }
                // Each row yields a fresh DownloadInfo, and nothing is cached between calls.
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query object released even when a read throws, and the
            // release happens only after the cursor is closed.
            _cursor.close();
            _statement0.release();
        }
    }

    @Override
    public final ArrayList<DownloadInfo> getFilesWithoutUri() {
        // Acquired per call and released in the finally below, unlike the LiveData readers, which
        // keep theirs.
        RoomSQLiteQuery _statement0 = ResourceHelper.acquireQuery("", "", "", "", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement0, false, null);
        try {
            int _cursorIndexOfTaskKey = 0;
            int _cursorIndexOfIsPrivateFile = 1;
            int _cursorIndexOfPath = 2;
            int _cursorIndexOfTotalSize = 3;
            int _cursorIndexOfDownloadTime = 4;
            int _cursorIndexOfFileName = 5;
            int _cursorIndexOfFileType = 6;
            int _cursorIndexOfMimeType = 7;
            int _cursorIndexOfThumbnailPath = 8;
            int _cursorIndexOfDownloadedSize = 9;
            int _cursorIndexOfUrl = 10;
            int _cursorIndexOfDownloadStatus = 11;
            int _cursorIndexOfUri = 12;
            int _cursorIndexOfUrlType = 13;
            int _cursorIndexOfTitle = 14;
            int _cursorIndexOfPackageName = 15;
            int _cursorIndexOfSourceName = 16;
            int _cursorIndexOfIsDeleted = 17;
            int _cursorIndexOfIsHidden = 18;
            int _cursorIndexOfErrorMessage = 19;
            // An empty cursor skips the loop and returns an empty list.
            ArrayList<DownloadInfo> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                DownloadInfo _item = new DownloadInfo();
                String tmp = null;
                if (_cursor.isNull(_cursorIndexOfTaskKey)) {
                    _item.taskKey = null;
                } else {
                    _item.taskKey = _cursor.getString(_cursorIndexOfTaskKey);
                }
                _item.isPrivateFile = _cursor.getInt(_cursorIndexOfIsPrivateFile) != 0;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _item.path = null;
                } else {
                    _item.path = _cursor.getString(_cursorIndexOfPath);
                }
                _item.totalSize = _cursor.getLong(_cursorIndexOfTotalSize);
                _item.downloadTime = _cursor.getLong(_cursorIndexOfDownloadTime);
                if (_cursor.isNull(_cursorIndexOfFileName)) {
                    _item.fileName = null;
                } else {
                    _item.fileName = _cursor.getString(_cursorIndexOfFileName);
                }
                if (_cursor.isNull(_cursorIndexOfFileType)) {
                    _item.fileType = null;
                } else {
                    _item.fileType = _cursor.getString(_cursorIndexOfFileType);
                }
                if (_cursor.isNull(_cursorIndexOfMimeType)) {
                    _item.mimeType = null;
                } else {
                    _item.mimeType = _cursor.getString(_cursorIndexOfMimeType);
                }
                if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
                    _item.thumbnailPath = null;
                } else {
                    _item.thumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
                }
                _item.downloadedSize = _cursor.getLong(_cursorIndexOfDownloadedSize);
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _item.url = null;
                } else {
                    _item.url = _cursor.getString(_cursorIndexOfUrl);
                }
                _item.downloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
                // uri is read like every other nullable text column, so a NULL uri gives a null
                // field.
                if (_cursor.isNull(_cursorIndexOfUri)) {
                    _item.uri = null;
                } else {
                    _item.uri = _cursor.getString(_cursorIndexOfUri);
                }
                _item.urlType = _cursor.getInt(_cursorIndexOfUrlType);
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _item.title = null;
                } else {
                    _item.title = _cursor.getString(_cursorIndexOfTitle);
                }
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _item.packageName = null;
                } else {
                    _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                if (_cursor.isNull(_cursorIndexOfSourceName)) {
                    _item.sourceName = null;
                } else {
                    _item.sourceName = _cursor.getString(_cursorIndexOfSourceName);
                }
                _item.isDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
                _item.isHidden = _cursor.getInt(_cursorIndexOfIsHidden) != 0;
                if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
                    _item.errorMessage = tmp;
                } else {
                    _item.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement0.release();
        }
    }

    @Override
    public final LiveData<List<DownloadInfo>> getCompletedPrivateFiles() {
        // Acquired once and shared by every call() of this LiveData, so it must not be released
        // after each query.
        final RoomSQLiteQuery _statement0 = ResourceHelper.acquireQuery("",
                "", "",
                "", 0);
        // The String array names the tables whose changes trigger a rerun, and false selects the
        // query executor rather than the transaction executor.
        return this.database.getInvalidationTracker().createLiveData(new String[]{StringDecoder.decode("", "")}, false, new Callable<List<DownloadInfo>>() {
            // The query object is released only when the callable is garbage-collected, because
            // each rerun reuses it.
            @Override
            public final void finalize() {
                _statement0.release();
            }

            @Override
            public List<DownloadInfo> call() throws Exception {
                // Each rerun opens a new cursor and builds a new list from scratch.
                Cursor _cursor = DBUtil.query(RecordDao.this.database, _statement0, false, null);
                try {
                    int _cursorIndexOfTaskKey = 0;
                    int _cursorIndexOfIsPrivateFile = 1;
                    int _cursorIndexOfPath = 2;
                    int _cursorIndexOfTotalSize = 3;
                    int _cursorIndexOfDownloadTime = 4;
                    int _cursorIndexOfFileName = 5;
                    int _cursorIndexOfFileType = 6;
                    int _cursorIndexOfMimeType = 7;
                    int _cursorIndexOfThumbnailPath = 8;
                    int _cursorIndexOfDownloadedSize = 9;
                    int _cursorIndexOfUrl = 10;
                    int _cursorIndexOfDownloadStatus = 11;
                    int _cursorIndexOfUri = 12;
                    int _cursorIndexOfUrlType = 13;
                    int _cursorIndexOfTitle = 14;
                    int _cursorIndexOfPackageName = 15;
                    int _cursorIndexOfSourceName = 16;
                    int _cursorIndexOfIsDeleted = 17;
                    int _cursorIndexOfIsHidden = 18;
                    int _cursorIndexOfErrorMessage = 19;
                    // Sized from getCount, so an empty table delivers an empty list to observers.
                    List<DownloadInfo> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        DownloadInfo _item = new DownloadInfo();
                        String tmp = null;
                        if (_cursor.isNull(_cursorIndexOfTaskKey)) {
                            _item.taskKey = null;
                        } else {
                            _item.taskKey = _cursor.getString(_cursorIndexOfTaskKey);
                        }
                        _item.isPrivateFile = _cursor.getInt(_cursorIndexOfIsPrivateFile) != 0;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _item.path = null;
                        } else {
                            _item.path = _cursor.getString(_cursorIndexOfPath);
                        }
                        _item.totalSize = _cursor.getLong(_cursorIndexOfTotalSize);
                        _item.downloadTime = _cursor.getLong(_cursorIndexOfDownloadTime);
                        if (_cursor.isNull(_cursorIndexOfFileName)) {
                            _item.fileName = null;
                        } else {
                            _item.fileName = _cursor.getString(_cursorIndexOfFileName);
                        }
                        if (_cursor.isNull(_cursorIndexOfFileType)) {
                            _item.fileType = null;
                        } else {
                            _item.fileType = _cursor.getString(_cursorIndexOfFileType);
                        }
                        if (_cursor.isNull(_cursorIndexOfMimeType)) {
                            _item.mimeType = null;
                        } else {
                            _item.mimeType = _cursor.getString(_cursorIndexOfMimeType);
                        }
                        if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
                            _item.thumbnailPath = null;
                        } else {
                            _item.thumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
                        }
                        _item.downloadedSize = _cursor.getLong(_cursorIndexOfDownloadedSize);
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _item.url = null;
                        } else {
                            _item.url = _cursor.getString(_cursorIndexOfUrl);
                        }
                        _item.downloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
                        if (_cursor.isNull(_cursorIndexOfUri)) {
                            _item.uri = null;
                        } else {
                            _item.uri = _cursor.getString(_cursorIndexOfUri);
                        }
                        _item.urlType = _cursor.getInt(_cursorIndexOfUrlType);
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _item.title = null;
                        } else {
                            _item.title = _cursor.getString(_cursorIndexOfTitle);
                        }
                        if (_cursor.isNull(_cursorIndexOfPackageName)) {
                            _item.packageName = null;
                        } else {
                            _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
                        }
                        if (_cursor.isNull(_cursorIndexOfSourceName)) {
                            _item.sourceName = null;
                        } else {
                            _item.sourceName = _cursor.getString(_cursorIndexOfSourceName);
                        }
                        _item.isDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
                        _item.isHidden = _cursor.getInt(_cursorIndexOfIsHidden) != 0;
                        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
                            _item.errorMessage = tmp;
                        } else {
                            _item.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor closes here, because the query object must survive for the
                    // next rerun.
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public final LiveData<List<DownloadInfo>> getFilesByCompletion(boolean completed) {
        RoomSQLiteQuery _statement0 = ResourceHelper.acquireQuery("", "", "", "", 4);
        // completed fills both positions 1 and 2 with 1 or 0, and positions 3 and 4 always get -1:
        // true binds 1, 1, -1, -1, and false binds 0, 0, -1, -1.
        _statement0.bindLong(1, completed ? 1 : 0);
        _statement0.bindLong(2, completed ? 1 : 0);
        _statement0.bindLong(3, -1);
        _statement0.bindLong(4, -1);
        return this.database.getInvalidationTracker().createLiveData(new String[]{StringDecoder.decode("", "")}, false, new Callable<List<DownloadInfo>>() {
            // The callable keeps the bound query object in a field so that it lives as long as the
            // callable does.
            final RoomSQLiteQuery statement;

            {
                this.statement = _statement0;
            }

            // Releasing in finalize ties the query object's lifetime to the callable's, because
            // releasing it earlier would break later reruns.
            @Override
            protected void finalize() {
                this.statement.release();
            }

            @Override
            public List<DownloadInfo> call() throws Exception {
                // Reads through this.statement, the same bound object on every rerun.
                Cursor _cursor = DBUtil.query(RecordDao.this.database, this.statement, false, null);
                try {
                    int _cursorIndexOfTaskKey = 0;
                    int _cursorIndexOfIsPrivateFile = 1;
                    int _cursorIndexOfPath = 2;
                    int _cursorIndexOfTotalSize = 3;
                    int _cursorIndexOfDownloadTime = 4;
                    int _cursorIndexOfFileName = 5;
                    int _cursorIndexOfFileType = 6;
                    int _cursorIndexOfMimeType = 7;
                    int _cursorIndexOfThumbnailPath = 8;
                    int _cursorIndexOfDownloadedSize = 9;
                    int _cursorIndexOfUrl = 10;
                    int _cursorIndexOfDownloadStatus = 11;
                    int _cursorIndexOfUri = 12;
                    int _cursorIndexOfUrlType = 13;
                    int _cursorIndexOfTitle = 14;
                    int _cursorIndexOfPackageName = 15;
                    int _cursorIndexOfSourceName = 16;
                    int _cursorIndexOfIsDeleted = 17;
                    int _cursorIndexOfIsHidden = 18;
                    int _cursorIndexOfErrorMessage = 19;
                    List<DownloadInfo> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        DownloadInfo _item = new DownloadInfo();
                        String tmp = null;
                        if (_cursor.isNull(_cursorIndexOfTaskKey)) {
                            _item.taskKey = null;
                        } else {
                            _item.taskKey = _cursor.getString(_cursorIndexOfTaskKey);
                        }
                        _item.isPrivateFile = _cursor.getInt(_cursorIndexOfIsPrivateFile) != 0;
                        if (_cursor.isNull(_cursorIndexOfPath)) {
                            _item.path = null;
                        } else {
                            _item.path = _cursor.getString(_cursorIndexOfPath);
                        }
                        _item.totalSize = _cursor.getLong(_cursorIndexOfTotalSize);
                        _item.downloadTime = _cursor.getLong(_cursorIndexOfDownloadTime);
                        if (_cursor.isNull(_cursorIndexOfFileName)) {
                            _item.fileName = null;
                        } else {
                            _item.fileName = _cursor.getString(_cursorIndexOfFileName);
                        }
                        if (_cursor.isNull(_cursorIndexOfFileType)) {
                            _item.fileType = null;
                        } else {
                            _item.fileType = _cursor.getString(_cursorIndexOfFileType);
                        }
                        if (_cursor.isNull(_cursorIndexOfMimeType)) {
                            _item.mimeType = null;
                        } else {
                            _item.mimeType = _cursor.getString(_cursorIndexOfMimeType);
                        }
                        if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
                            _item.thumbnailPath = null;
                        } else {
                            _item.thumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
                        }
                        _item.downloadedSize = _cursor.getLong(_cursorIndexOfDownloadedSize);
                        if (_cursor.isNull(_cursorIndexOfUrl)) {
                            _item.url = null;
                        } else {
                            _item.url = _cursor.getString(_cursorIndexOfUrl);
                        }
                        _item.downloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
                        if (_cursor.isNull(_cursorIndexOfUri)) {
                            _item.uri = null;
                        } else {
                            _item.uri = _cursor.getString(_cursorIndexOfUri);
                        }
                        _item.urlType = _cursor.getInt(_cursorIndexOfUrlType);
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _item.title = null;
                        } else {
                            _item.title = _cursor.getString(_cursorIndexOfTitle);
                        }
                        if (_cursor.isNull(_cursorIndexOfPackageName)) {
                            _item.packageName = null;
                        } else {
                            _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
                        }
                        if (_cursor.isNull(_cursorIndexOfSourceName)) {
                            _item.sourceName = null;
                        } else {
                            _item.sourceName = _cursor.getString(_cursorIndexOfSourceName);
                        }
                        // isHidden is set through z, and the result equals the nonzero test used
                        // for isDeleted.
                        boolean z = false;
                        _item.isDeleted = _cursor.getInt(_cursorIndexOfIsDeleted) != 0;
                        if (_cursor.getInt(_cursorIndexOfIsHidden) != 0) {
                            z = true;
                        }
                        _item.isHidden = z;
                        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
                            _item.errorMessage = tmp;
                        } else {
                            _item.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor closes after each run, while the bound query object stays for the
                    // next one.
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public final void upsert(List<DownloadInfo> entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The inner adapters acquire their own shared statements, and this method only frames
            // the transaction.
            this.upsertAdapter.upsert(entity);
            // Marked successful only after every entity is written, so endTransaction below
            // commits the batch.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
