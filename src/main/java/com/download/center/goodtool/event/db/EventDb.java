/*
 * Room database for the Event entity at schema version 1, giving access to its DAO.
 */
package com.download.center.goodtool.event.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.events2.Event;
import app.events2.EventDao;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@Database(entities = Event.class, version = 1)
public abstract class EventDb extends RoomDatabase {

    /**
     * Built once, under a lock, by EventDbFactory on first access; every later read returns that
     * same instance.
     */
    public static final Lazy<EventDb> lazyDb = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, EventDbFactory.INSTANCE);

    public abstract EventDao eventDao();
}
