/*
 * Keeps a per-process SQLite table of cleanup results. insertRecord adds one row per deletion
 * attempt, and drainPackageStatistics turns every row into an upload model and then deletes all
 * rows. getInstance creates a single helper lazily, using double-checked locking on a volatile
 * field. It names the database after the process name, so each process gets its own file. The
 * table comes from one decoded statement run in onCreate, at schema version 1.
 */
package com.bykv.vk.openvk.preload.geckox.cleanup;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.bykv.vk.openvk.preload.geckox.logger.GeckoLogger;
import com.bykv.vk.openvk.preload.geckox.statistic.model.StatisticModel;
import com.bykv.vk.openvk.preload.geckox.utils.AppUtils;
import com.bykv.vk.openvk.preload.geckox.utils.CloseableUtils;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class StatisticDbHelper extends SQLiteOpenHelper {
    /**
     * Volatile so a thread that sees a non-null value outside the lock also sees a fully built
     * helper.
     */
    private static volatile StatisticDbHelper instance = null;

    public static StatisticDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (StatisticDbHelper.class) {
                if (instance == null) {
                    // The application context is kept so the helper does not hold on to whatever
                    // context the first caller passed.
                    Context applicationContext = context.getApplicationContext();
                    StringBuilder dbName = new StringBuilder(StringDecoder.decode("", ""));
                    String hostApp;
                    // Use the cached name, else try each lookup in turn and cache the first non-empty result
                    if (!TextUtils.isEmpty(AppUtils.processName)) {
                        hostApp = AppUtils.processName;
                    } else if (!TextUtils.isEmpty(AppUtils.processName = AppUtils.readProcessName())) {
                        hostApp = AppUtils.processName;
                    } else if (!TextUtils.isEmpty(AppUtils.processName = AppUtils.queryProcessName())) {
                        hostApp = AppUtils.processName;
                    } else {
                        hostApp = AppUtils.getProcessName(context);
                        AppUtils.processName = hostApp;
                    }
                    // The database name is a decoded prefix, the process name and a decoded
                    // suffix.
                    instance = new StatisticDbHelper(applicationContext, dbName.append(hostApp).append(StringDecoder.decode("", "")).toString());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String cmds = StringDecoder.decode("", "");
        db.execSQL(cmds);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    private StatisticDbHelper(Context context, String name) {
        super(context, name, null, 1);
    }

    /**
     * The caller passes the package type as cleanType and the 200 or 201 result as type. Each call
     * opens the writable database through the helper.
     */
    public final void insertRecord(String channel, String packageName, int cleanType, int type, long version, int errorCode, String errorMsg, long cleaningTime) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(StringDecoder.decode("", ""), channel);
        contentValues.put(StringDecoder.decode("", ""), packageName);
        contentValues.put(StringDecoder.decode("", ""), cleanType);
        contentValues.put(StringDecoder.decode("", ""), type);
        contentValues.put(StringDecoder.decode("", ""), version);
        contentValues.put(StringDecoder.decode("", ""), errorCode);
        contentValues.put(StringDecoder.decode("", ""), errorMsg);
        contentValues.put(StringDecoder.decode("", ""), cleaningTime);
        // Every row gets the constant 1 in this column.
        contentValues.put(StringDecoder.decode("", ""), 1);

        try {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            writableDatabase.insert(StringDecoder.decode("", ""), null, contentValues);
        } catch (Exception e) {
            GeckoLogger.error(StringDecoder.decode("", ""), StringDecoder.decode("", ""), e);
        }
    }

    public final List<StatisticModel.PackageStatisticModel> drainPackageStatistics() {
        List<StatisticModel.PackageStatisticModel> statisticModels = new ArrayList<>();
        Cursor cursor = null;

        try {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            cursor = writableDatabase.query(StringDecoder.decode("", ""), null, null, null, null, null, null);
            // A null cursor returns an empty list and deletes nothing.
            if (cursor == null)
                return statisticModels;

            StatisticModel.PackageStatisticModel packageStatisticModel;
            // The model built in each pass is added after the body runs, so every row yields
            // exactly one model, in cursor order.
            for (; cursor.moveToNext(); statisticModels.add(packageStatisticModel)) {
                String channel = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
                String packageName = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
                int cleanType = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("", "")));
                int type = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("", "")));
                long id = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("", "")));
                int errorCode = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("", "")));
                String errorMsg = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("", "")));
                int cleanStrategy = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode("", "")));
                long code = cursor.getLong(cursor.getColumnIndex(StringDecoder.decode("", "")));

                packageStatisticModel = new StatisticModel.PackageStatisticModel();
                packageStatisticModel.accessKey = channel;
                // The stored channel fills accessKey, and the stored package name fills the
                // model's channel field.
                packageStatisticModel.channel = packageName;
                packageStatisticModel.statsType = type;
                packageStatisticModel.id = id;
                // A zero error code, which successful deletions store, becomes null in the model.
                packageStatisticModel.errCode = errorCode == 0 ? null : String.valueOf(errorCode);
                packageStatisticModel.errMsg = errorMsg;
                packageStatisticModel.cleanType = cleanType;
                packageStatisticModel.cleanDuration = code;
                packageStatisticModel.cleanStrategy = cleanStrategy;
            }

            writableDatabase = getWritableDatabase();
            // All rows are deleted only after every row was read. If reading throws, the delete is
            // skipped and the rows stay for the next drain, while the models read so far are still
            // returned.
            writableDatabase.delete(StringDecoder.decode("", ""), null, null);
        } catch (Exception e) {
            GeckoLogger.error(StringDecoder.decode("", ""), StringDecoder.decode("", ""), e);
        }

        // Reached on both the normal and the failure path, because the exception is caught above.
        CloseableUtils.close(cursor);
        return statisticModels;
    }
}
