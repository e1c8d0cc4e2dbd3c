/*
 * Implements the history DAO on one Room database. Each write goes through a prebuilt adapter or
 * shared statement inside a transaction, and each read maps cursor columns into WebHistoryEntry
 * objects. insert, update and findByUrl run on the calling thread. delete and deleteAll are handed
 * to CoroutinesRoom and finish through the supplied continuation. observeAll returns a LiveData
 * that the invalidation tracker recomputes when its table changes.
 */
package webhistory;

import android.database.Cursor;
import android.support.v4.media.ResourceHelper;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.download.center.goodtool.view.db.MarkDb;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import strings.StringDecoder;

public final class WebHistoryDaoImpl implements WebHistoryDao {
  public final RoomDatabase database;

  public final WebHistoryInsertAdapter insertAdapter;

  public final WebHistoryDeleteAdapter deleteAdapter;

  public final WebHistoryUpdateAdapter updateAdapter;

  public final WebHistoryDeleteAllStatement deleteAllStatement;

  /**
   * The adapters are built once here and reused by every call, so each keeps its compiled
   * statement for the life of this DAO.
   */
  public WebHistoryDaoImpl(MarkDb database) {
    this.database = database;
    this.insertAdapter = new WebHistoryInsertAdapter(database);
    this.deleteAdapter = new WebHistoryDeleteAdapter(database);
    this.updateAdapter = new WebHistoryUpdateAdapter(database);
    this.deleteAllStatement = new WebHistoryDeleteAllStatement(database);
  }

  @Override
  public final void insert(final WebHistoryEntry entry) {
    // Throws when called inside a suspending Room transaction, which blocking calls may not join.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(entry);
      // endTransaction commits only after this mark; if insert throws, the mark is skipped and the
      // work rolls back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final Object delete(final WebHistoryEntry entry, Continuation<? super Unit> continuation) {
    // Passing true runs the Callable inside a transaction on Room's executor. The returned Object
    // follows the Kotlin suspend convention, so it is either the result or a suspended marker, and
    // completion goes to the continuation.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Rows are matched by rowId alone, as WebHistoryDeleteAdapter binds it.
          deleteAdapter.handle(entry);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public final void update(final WebHistoryEntry entry) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      updateAdapter.handle(entry);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public final Object deleteAll(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in finally after it ends,
        // so it returns for reuse even if the delete throws.
        final SupportSQLiteStatement statement = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
          statement.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteAllStatement.release(statement);
        }
      }
    }, continuation);
  }

  @Override
  public final LiveData<List<WebHistoryEntry>> observeAll() {
    // call reuses this query object on every recompute, so it is released only in finalize and not
    // after each run.
    final RoomSQLiteQuery _statement = ResourceHelper.acquireQuery("", "", "", "", 0);
    // The array lists the tables the tracker watches, and false runs each recompute outside a
    // transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{StringDecoder.decode("", "")}, false, new Callable<List<WebHistoryEntry>>() {
      @Override
      public List<WebHistoryEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are read by fixed position, from 0 for rowId to 4 for remark, so the query's
          // column order must match the constructor's arguments. The list is presized from the row
          // count.
          final List<WebHistoryEntry> _result = new ArrayList<WebHistoryEntry>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final WebHistoryEntry _item;
            final long _tmpRowId;
            _tmpRowId = _cursor.getLong(0);
            final String _tmpUrl;
            if (_cursor.isNull(1)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(1);
            }
            final String _tmpTitle;
            if (_cursor.isNull(2)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(2);
            }
            final long _tmpRecordTime;
            _tmpRecordTime = _cursor.getLong(3);
            final String _tmpRemark;
            if (_cursor.isNull(4)) {
              _tmpRemark = null;
            } else {
              _tmpRemark = _cursor.getString(4);
            }
            _item = new WebHistoryEntry(_tmpRowId,_tmpUrl,_tmpTitle,_tmpRecordTime,_tmpRemark);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Runs when the Callable is garbage-collected, which frees the query once nothing holds
        // the LiveData.
        _statement.release();
      }
    });
  }
  
  @Override
  public final WebHistoryEntry findByUrl(String url) {
    // url fills one bind position, and a null url is bound as SQL NULL.
    final RoomSQLiteQuery _statement = ResourceHelper.acquireQuery("", "", "", "", 1);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Unlike observeAll, this looks up columns by name, and a missing column throws rather than
      // reading the wrong one.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfRecordTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode("", ""));
      final WebHistoryEntry _result;
      // Only the first row is mapped, later rows are ignored, and an empty result gives null.
      if(_cursor.moveToFirst()) {
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final long _tmpRecordTime;
        _tmpRecordTime = _cursor.getLong(_cursorIndexOfRecordTime);
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        _result = new WebHistoryEntry(_tmpRowId, _tmpUrl, _tmpTitle, _tmpRecordTime, _tmpRemark);
      }else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the query are both released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
