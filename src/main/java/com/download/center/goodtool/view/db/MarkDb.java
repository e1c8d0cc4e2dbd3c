/*
 * Declares a Room database at version 2 over two entity classes, with an auto-migration from 1 to
 * 2, and exposes one shared instance through DatabaseHolder. The holder builds it when first used,
 * from the application held by AdRequestThrottle, seeding a new file from a bundled asset; two
 * abstract getters return its DAOs.
 */
package com.download.center.goodtool.view.db;

import androidx.room.AutoMigration;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import ad.appopen.AdRequestThrottle;
import choice.ChoiceItem;
import history.dao.HistoryDao;
import strings.StringDecoder;
import webhistory.WebHistoryDao;
import webhistory.WebHistoryEntry;

@Database(entities = {ChoiceItem.class, WebHistoryEntry.class}, version = 2, autoMigrations = {@AutoMigration(from = 1, to = 2) })
public abstract class MarkDb extends RoomDatabase {
    public interface Marker {
    }

    public static final class DatabaseHolder {

        public static final MarkDb database;

        static {
            database = Room.databaseBuilder(AdRequestThrottle.application, MarkDb.class, StringDecoder.decode("",
                    "")).createFromAsset(StringDecoder.decode("",
                    "")).build();
        }
    }

    public static final int START;

    static {
        START = 0;
        StringDecoder.decode("", "");
    }

    public abstract HistoryDao getMarkDao();

    public abstract WebHistoryDao getRecordDao();
}
