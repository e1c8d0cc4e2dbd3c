// Stand-in for the ad SDK's ad database holder (com.bytedance.sdk.openadsdk.core.AdDataManager): one SQLite database of
// the app's, which the copy's provider proxy, provider data source and event store read and write; the SDK's tables are
// made by its missing core, so the database starts empty (pangle-core).
package com.bytedance.sdk.openadsdk.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AdDataManager {
  private static AdDataManager instance;
  private final Database database;

  private AdDataManager(Context context) {
    database = new Database(context.getApplicationContext());
  }

  public static synchronized AdDataManager getInstance(Context context) {
    if (instance == null) {
      instance = new AdDataManager(context);
    }
    return instance;
  }

  /** SqliteDatabaseProvider's name for getInstance. */
  public static AdDataManager get(Context context) {
    return getInstance(context);
  }

  public Database getProvider() {
    return database;
  }

  /** SqliteDatabaseProvider's name for getProvider. */
  public Database getDbHelper() {
    return database;
  }

  public static class Database extends SQLiteOpenHelper {
    Database(Context context) {
      super(context, AdDataManager.class.getName(), null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {}

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    public SQLiteDatabase getDatabase() {
      return getWritableDatabase();
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
      return getDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
      return getDatabase().insert(table, nullColumnHack, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
      return getDatabase().update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
      return getDatabase().delete(table, whereClause, whereArgs);
    }

    /** Runs a statement the caller hands over. */
    public void dispatch(String sql) {
      getDatabase().execSQL(sql);
    }

    public void beginTransaction() {
      getDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
      getDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
      getDatabase().endTransaction();
    }
  }
}
