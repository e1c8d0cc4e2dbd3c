/*
 * Wraps database access for the cache so that each operation obtains its connection on demand.
 * SqlStore keeps only the application Context and one SafeDatabase; SafeDatabase asks the
 * SdkContext db config for a SQLiteDatabase whenever its cached handle is null or closed. It then
 * runs the query or write. Failures are printed and turned into neutral results (0, -1, an empty
 * cursor, or nothing) unless the handle is inside a transaction, in which case they are rethrown
 * so the enclosing transaction aborts. insertAll writes encrypted event rows as one batch.
 */
package com.bytedance.sdk.component.cache2;

import android.content.ContentValues;
import android.content.Context;
import android.database.AbstractCursor;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.bytedance.sdk.component.ipc.provider.SdkContext;
import com.bytedance.sdk.component.monitor.cache.ReportHelper;
import com.bytedance.sdk.component.monitor.cache.RequestReporter;
import com.bytedance.sdk.component.ipc.provider.data.Request;

import strings.StringDecoder;

import java.util.List;

import org.json.JSONObject;

/**
 * 1.数据库增删改查操作
 * 2.数据库的线程安全
 */
class SqlStore {
    /**
     * Set only in the constructor; it stays null when the constructor throws, for example when
     * context is null and getApplicationContext fails first.
     */
    private SafeDatabase database;

    private Context appContext;

    public SqlStore(Context context) {
        try {
            this.appContext = context.getApplicationContext();
            if (database == null) {
                database = new SafeDatabase();
            }
        } catch (Throwable th) {
        }
    }

    /**
     * May return null when the constructor failed.
     */
    public SafeDatabase getDatabase() {
        return database;
    }

    /**
     * 线程安全:每次读写时候才查询打开数据库链接
     */
    public class SafeDatabase {
        private volatile SQLiteDatabase db = null;

        /**
         * Double-checked under the SafeDatabase lock so that concurrent callers open the handle
         * once, and a closed handle is replaced. Outside a transaction an error is printed and
         * dropped, which can leave db null so that the caller's next line throws into its own
         * catch.
         */
        private void ensureOpen() {
            try {
                if (db == null || !db.isOpen()) {
                    synchronized (this) {
                        if (db == null || !db.isOpen()) {
                            db = SdkContext.getInstance().getDbConfig().getDatabase(SdkContext.getInstance().getContext());
                            db.setLockingEnabled(false);
                            ReportHelper.reportPrimary(StringDecoder.decode("", ""));
                        }
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
                if (!isInTransaction()) {
                    return;
                }
                throw th;
            }
        }

        /**
         * Sole rule for rethrowing: an error propagates only when a non-null handle reports an
         * active transaction.
         */
        private boolean isInTransaction() {
            return db != null && db.inTransaction();
        }

        public void execSql(String str) throws SQLException {
            try {
                ensureOpen();
                db.execSQL(str);
            } catch (Throwable th) {
                if (!isInTransaction()) {
                    return;
                }
                throw th;
            }
        }

        /**
         * Catches Throwable and returns an EmptyCursor outside a transaction, so a failed read
         * looks like an empty result rather than null.
         */
        public Cursor query(String str, String[] strArr, String str2, String[] strArr2, String str3, String str4, String str5) {
            try {
                ensureOpen();
                return db.query(str, strArr, str2, strArr2, str3, str4, str5);
            } catch (Throwable th) {
                th.printStackTrace();
                EmptyCursor emptyCursor = new EmptyCursor();
                if (!isInTransaction()) {
                    return emptyCursor;
                }
                throw th;
            }
        }

        public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
            try {
                ensureOpen();
                return db.update(table, values, whereClause, whereArgs);
            } catch (Exception e) {
                e.printStackTrace();
                if (isInTransaction()) {
                    throw e;
                }
                return 0;
            }
        }

        /**
         * Returns the row id from SQLiteDatabase.insert, or -1 when an exception is swallowed, the
         * same value insert uses for its own failures.
         */
        public long insert(String str, String str2, ContentValues values) {
            try {
                ensureOpen();
                return db.insert(str, str2, values);
            } catch (Exception e) {
                e.printStackTrace();
                if (isInTransaction()) {
                    throw e;
                }
                return -1;
            }
        }

        /**
         * Synchronized on the SafeDatabase so batches never interleave. Each non-null request with
         * a JSON payload is encrypted, and a row is inserted only if the encrypted text is
         * non-empty. It gets five decoded columns: event id, encrypted text, current time in
         * milliseconds, 0 and 1. A sixth, the priority, is added in lite mode when priority is
         * above 0 and the event type is 0 or 3; for example, priority 2 with type 3 adds it, and
         * type 1 does not.
         */
        public synchronized void insertAll(String tableName, String key, List<Request> data) {
            try {
                try {
                    ensureOpen();
                    db.beginTransaction();
                    // One ContentValues is reused for every row, so it is cleared after each
                    // request to keep columns such as priority from carrying into the next row.
                    ContentValues contentValues = new ContentValues();
                    for (int i = 0; i < data.size(); i++) {
                        Request item = data.get(i);
                        if (item != null) {
                            JSONObject jO = item.getEventJson();
                            if (jO != null) {
                                contentValues.put(StringDecoder.decode("", ""), item.getEventId());
                                final String encodeString = SdkContext.getInstance().getEncryptor().encrypt(jO.toString());
                                if (!TextUtils.isEmpty(encodeString)) {
                                    contentValues.put(StringDecoder.decode("", ""), encodeString);
                                    contentValues.put(StringDecoder.decode("", ""), Long.valueOf(System.currentTimeMillis()));
                                    contentValues.put(StringDecoder.decode("", ""), 0);
                                    contentValues.put(StringDecoder.decode("", ""), 1);
                                    if (RequestReporter.isLiteMode() && item.getPriority() > 0 && (item.getEventType() == 0 || item.getEventType() == 3)) {
                                        contentValues.put(StringDecoder.decode("", ""), item.getPriority());
                                    }
                                    db.insert(tableName, key, contentValues);
                                }
                                contentValues.clear();
                            }
                        }
                    }
                    db.setTransactionSuccessful();
                    // The reported count is data.size(), which includes null and skipped entries,
                    // not the number of rows actually inserted.
                    ReportHelper.reportPairSecondary(StringDecoder.decode("", ""), tableName + StringDecoder.decode("", "") + data.size());
                } catch (Exception e) {
                    ReportHelper.reportPairSecondary(StringDecoder.decode("", ""), tableName + StringDecoder.decode("", "") + data.size());
                    e.printStackTrace();
                    if (isInTransaction()) {
                        throw e;
                    }
                }
            } finally {
                // endTransaction commits only if setTransactionSuccessful ran; any earlier
                // exception rolls back the whole batch.
                if (db != null) {
                    db.endTransaction();
                }
            }
        }

        public int delete(String str, String str2, String[] strArr) {
            try {
                ensureOpen();
                return db.delete(str, str2, strArr);
            } catch (Exception e) {
                e.printStackTrace();
                if (isInTransaction()) {
                    throw e;
                }
                return 0;
            }
        }
    }

    /**
     * Returned by query when a read fails outside a transaction: it has zero rows and no columns,
     * every column reads as null, and each getter yields null or zero.
     */
    public class EmptyCursor extends AbstractCursor {
        private EmptyCursor() {
        }

        public int getCount() {
            return 0;
        }

        public String[] getColumnNames() {
            return new String[0];
        }

        public String getString(int i) {
            return null;
        }

        public short getShort(int i) {
            return 0;
        }

        public int getInt(int i) {
            return 0;
        }

        public long getLong(int i) {
            return 0;
        }

        public float getFloat(int i) {
            return 0.0f;
        }

        public double getDouble(int i) {
            return 0.0d;
        }

        public boolean isNull(int i) {
            return true;
        }
    }
}
