/*
 * A Room database with one table of DownloadInfo rows at schema version 4, upgraded from versions
 * 1 through 3 by chained auto-migrations. save and saveAll pass the upsert to the shared
 * BackgroundExecutor instead of running it in the caller. A single instance is built lazily in
 * InstanceHolder at the path held in dbPath.
 */
package com.download.center.goodtool.view.db;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.room.AutoMigration;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.io.File;
import java.util.Collections;
import java.util.List;

import ad.appopen.AdRequestThrottle;

import app.dao.DownloadInfo;
import app.dao.DownloadInfoDao;

import app.consent.BackgroundExecutor;

@Database(entities = {DownloadInfo.class}, version = 4, autoMigrations = {
        @AutoMigration(from = 1, to = 2),
        @AutoMigration(from = 2, to = 3),
        @AutoMigration(from = 3, to = 4),
})
public abstract class DownloadFileDb extends RoomDatabase {
    public abstract DownloadInfoDao downloadDao();

    @MainThread
    public final void save(@Nullable DownloadInfo bean) {
        if (bean == null) {
            return;
        }
        // A single bean is wrapped in an immutable one-element list, so both methods share one
        // upsert call.
        saveAll(Collections.singletonList(bean));
    }

    @MainThread
    public final void saveAll(@Nullable List<DownloadInfo> beans) {
        if (beans == null) {
            return;
        }

        BackgroundExecutor executor = BackgroundExecutor.SingletonHolder.INSTANCE;
        // The lambda captures the caller's list itself, not a copy, so that list should not be
        // changed before the upsert has run.
        executor.execute(() -> downloadDao().upsert(beans));
    }

    public static final class InstanceHolder {
        public static final DownloadFileDb INSTANCE;

        static {
            // The instance is built on first access to InstanceHolder. Reading dbPath initializes
            // DownloadFileDb first, so the path is set by then. AdRequestThrottle.application must
            // already be set.
            INSTANCE = Room.databaseBuilder(AdRequestThrottle.application, DownloadFileDb.class, dbPath).build();
        }
    }

    /**
     * Path of the database file inside the application's OBB directory
     *
     * @see android.app.Application#getObbDir()
     */
    public static String dbPath;

    static {
        dbPath = a2.a_2.k("", "");
        // The OBB directory is joined to two name parts with the platform file separator.
        dbPath = AdRequestThrottle.application.getObbDir() + File.separator +
                a2.a_2.k("", "") +
                a2.a_2.k("", "");
    }
}
