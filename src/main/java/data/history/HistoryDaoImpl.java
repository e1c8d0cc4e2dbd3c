/*
 * Implements the history DAO against a RoomDatabase, pairing each write method with an adapter or
 * shared statement built once in the constructor. Every write follows the same shape: assert there
 * is no suspending transaction, open a transaction, run the adapter, mark it successful, and end
 * it in finally so that a thrown error rolls back. Reads acquire a RoomSQLiteQuery, walk the
 * cursor by column position into HistoryEntry objects, and close the cursor afterwards. observeAll
 * instead keeps its query acquired for as long as its LiveData callable lives. The insert and
 * update binders use the same five-column order that the cursor readers expect.
 */
package data.history;

import android.database.Cursor;
import android.support.v4.media.ResourceHelper;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import strings.StringDecoder;

public final class HistoryDaoImpl implements HistoryDao {

    /**
     * Every adapter and statement below runs its SQL against this database.
     */
    public final RoomDatabase database;
    public final HistoryInsertAdapter insertAdapter;
    public final HistoryDeleteAdapter deleteAdapter;
    public final HistoryUpdateAdapter updateAdapter;
    public final HistoryClearStatement clearStatement;

    /**
     * Creates each adapter once per DAO, so every call reuses the same adapter instances rather
     * than building new ones.
     */
    public HistoryDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new HistoryInsertAdapter(database);
        this.deleteAdapter = new HistoryDeleteAdapter(database);
        this.updateAdapter = new HistoryUpdateAdapter(database);
        this.clearStatement = new HistoryClearStatement(database);
    }

    @Override
    public ArrayList<HistoryEntry> getAll() {
        // The acquired query is released in the finally block after the cursor is closed, even if
        // reading a row throws.
        final RoomSQLiteQuery acquire = ResourceHelper.acquireQuery("", "", "", "", 0);
        // Fails fast when called within a suspending Room transaction, which this blocking read
        // must not join.
        database.assertNotSuspendingTransaction();
        // false returns the cursor as is rather than copying it, and the null cancellation signal
        // means the read cannot be cancelled.
        final Cursor query = DBUtil.query(database, acquire, false, null);
        try {
            // Sizing the list from the cursor's row count avoids regrowth: 3 rows give an initial
            // capacity of 3.
            final ArrayList<HistoryEntry> list = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                final HistoryEntry item = new HistoryEntry();
                // Columns are read by position, so the query must return rowId, name, note,
                // priority and timestamp in that order; a reordered column list would fill the
                // wrong fields.
                item.rowId = query.getLong(0);
                String s;
                // Text columns are checked for NULL first, so a missing name or note stays null in
                // the entry.
                if (query.isNull(1)) {
                    s = null;
                } else {
                    s = query.getString(1);
                }
                // This overwrites the name set by HistoryEntry's initializer, with null if the
                // column was NULL.
                item.name = s;
                if (query.isNull(2)) {
                    s = null;
                } else {
                    s = query.getString(2);
                }
                item.note = s;
                item.priority = query.getInt(3);
                item.timestamp = query.getLong(4);
                list.add(item);
            }
            return list;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public int count() {
        // Uses the same acquire and release pairing as getAll, here for a single-value result.
        final RoomSQLiteQuery acquire = ResourceHelper.acquireQuery("", "", "", "", 0);
        database.assertNotSuspendingTransaction();
        final Cursor query = DBUtil.query(database, acquire, false, null);
        try {
            int int1 = 0;
            // An empty cursor leaves the result at 0; otherwise the first column of the first row
            // is the count, so 12 rows give 12.
            if (query.moveToFirst()) {
                int1 = query.getInt(0);
            }
            return int1;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public void update(final HistoryEntry entry) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handle returns the number of changed rows, which is ignored, so an entry whose rowId
            // matches no row completes without error.
            updateAdapter.handle(entry);
            // Reached only when handle did not throw; without this call, endTransaction rolls the
            // change back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete() {
        database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in finally, after
        // the transaction ends, so it goes back even when execution fails.
        final SupportSQLiteStatement acquire = clearStatement.acquire();
        database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of removed rows, which this method discards.
            acquire.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearStatement.release(acquire);
        }
    }

    @Override
    public void insert(final HistoryEntry entry) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Binds the entry through HistoryInsertAdapter.bind and runs the adapter's statement
            // once.
            insertAdapter.insert(entry);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public LiveData<List<HistoryEntry>> observeAll() {
        // This query is not released after each run, because the callable below reuses it on every
        // recomputation and frees it only in finalize.
        final RoomSQLiteQuery query = ResourceHelper.acquireQuery("", "", "", "", 0);

        // Invalidation of the tables named here is what makes the LiveData rerun call().
        String[] strings = new String[]{StringDecoder.decode("", "")};

        // With false, call() is not wrapped in a transaction; the callable reruns off the main
        // thread while the LiveData is active and a watched table changes.
        return database.getInvalidationTracker().createLiveData(strings, false, new Callable<List<HistoryEntry>>() {
            @Override
            public List<HistoryEntry> call() throws Exception {
                final Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // A new list is built on each run, so observers receive a fresh object after
                    // every change.
                    final List<HistoryEntry> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final HistoryEntry item = new HistoryEntry();
                        item.rowId = cursor.getLong(0);
                        String s;
                        if (cursor.isNull(1)) {
                            s = null;
                        } else {
                            s = cursor.getString(1);
                        }
                        item.name = s;
                        if (cursor.isNull(2)) {
                            s = null;
                        } else {
                            s = cursor.getString(2);
                        }
                        item.note = s;
                        item.priority = cursor.getInt(3);
                        item.timestamp = cursor.getLong(4);
                        list.add(item);
                    }
                    return list;
                } finally {
                    // Only the cursor is closed here; the query stays acquired for the next
                    // recomputation.
                    cursor.close();
                }
            }

            @Override
            public final void finalize() {
                // Frees the shared query once the callable is finalized, which happens only after
                // nothing references it any more.
                query.release();
            }
        });

    }

    @Override
    public void remove(final HistoryEntry entry) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The delete binder sets only rowId, so deletion matches by key alone and the entry's
            // other fields need not match the stored row.
            deleteAdapter.handle(entry);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public static final class HistoryInsertAdapter extends EntityInsertionAdapter<HistoryEntry> {

        public HistoryInsertAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            return StringDecoder.decode("", "");
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, HistoryEntry entry) {
            // Placeholder 1 gets rowId, and the five placeholders follow the same order the cursor
            // readers use.
            statement.bindLong(1, entry.rowId);
            // bindString does not accept null, so a null name or note is written as an explicit
            // SQL NULL.
            if (entry.name == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, entry.name);
            }
            if (entry.note == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, entry.note);
            }
            statement.bindLong(4, entry.priority);
            statement.bindLong(5, entry.timestamp);
        }

    }

    public static final class HistoryDeleteAdapter extends EntityDeletionOrUpdateAdapter<HistoryEntry> {

        public HistoryDeleteAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            return StringDecoder.decode("", "");
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, HistoryEntry entry) {
            statement.bindLong(1, entry.rowId);
        }
    }

    public static final class HistoryUpdateAdapter extends EntityDeletionOrUpdateAdapter<HistoryEntry> {

        public HistoryUpdateAdapter(RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            return StringDecoder.decode("hoJ6eYp4WLGGgXGlsbi5V8KLlJbCgYl5uFCVm5mXWHFRcWKYq6WkwlSeUKKOxtmg1qOYlIKeVnOQkKmrpZyYVG5SdWSWp6HPmdSkxM/WxVefV3JUual7hqlQlZuZl1hxUXE=", "1268638b4a0cbfe7b734ba64d0525784");
        }

        @Override
        public final void bind(SupportSQLiteStatement statement, HistoryEntry entry) {
            // Placeholders 1 to 5 take the new column values, in the insert binder's order.
            statement.bindLong(1, entry.rowId);
            if (entry.name == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, entry.name);
            }
            if (entry.note == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, entry.note);
            }
            statement.bindLong(4, entry.priority);
            statement.bindLong(5, entry.timestamp);
            // rowId is bound a second time, at placeholder 6, so the statement text carries a
            // sixth parameter that takes the key again.
            statement.bindLong(6, entry.rowId);
        }
    }

    /**
     * Holds the statement that delete() runs; SharedSQLiteStatement hands it out through acquire
     * and takes it back through release.
     */
    public static final class HistoryClearStatement extends SharedSQLiteStatement {

        public HistoryClearStatement(RoomDatabase database) {
            super(database);
        }

        @Override
        public final String createQuery() {
            String k1 = StringDecoder.decode("", "");
            String k2 = StringDecoder.decode("", "");
            return k2;
        }

    }

}
