/*
 * Room database with a single entity at schema version 1, reached through one process-wide
 * instance held in InstanceHolder. addTab builds a HistoryEntry on the calling thread from the
 * name, the current time and a classifier result. It then hands a runnable that wraps the
 * database, the nullable callback and the entry to the shared background executor, without waiting
 * for it.
 */
package com.download.center.goodtool.view.db;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.b_2;

import ad.appopen.AdRequestThrottle;
import app.consent.BackgroundExecutor;
import strings.StringDecoder;
import data.history.HistoryEntry;
import data.history.HistoryDao;
import app.video2.VideoUrlClassifier;

@Database(entities = HistoryEntry.class, version = 1)
public abstract class TabDatabase extends RoomDatabase {
    public static final int ZERO = 0;

    static {
        // decoded once when the class loads; the result is not kept
        StringDecoder.decode("", "");
    }

    @MainThread
    public static void addTab(@NonNull String name, @Nullable TabCallback callback) {
        HistoryEntry entry = new HistoryEntry();
        // Wall-clock milliseconds at the moment of the call, so later entries carry larger values
        // unless the system clock moves back.
        entry.timestamp = System.currentTimeMillis();
        entry.priority = new VideoUrlClassifier(name).getSiteType();
        entry.name = name;
        // The first access here runs InstanceHolder's static initializer, which builds the
        // database; the JVM runs that initializer only once, even when threads race.
        TabDatabase db = InstanceHolder.INSTANCE;
        Runnable addTask = new b_2(db, callback, entry, 8);
        BackgroundExecutor.SingletonHolder.INSTANCE.execute(addTask);
    }

    public abstract HistoryDao getTabDao();

    public static final class InstanceHolder {
        public static final TabDatabase INSTANCE;

        static {
            // createFromAsset copies a packaged database file when the named database does not
            // exist yet, so the first open starts from that prepopulated content.
            INSTANCE = Room.databaseBuilder(AdRequestThrottle.application, TabDatabase.class, StringDecoder.decode("", ""))
                    .createFromAsset(StringDecoder.decode("", "")).build();
        }
    }

    public interface EmptyCallback {
    }

    public interface TabCallback {
        void onSuccess();

        void onError();
    }
}
