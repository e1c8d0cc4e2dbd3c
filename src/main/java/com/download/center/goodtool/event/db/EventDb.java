package com.download.center.goodtool.event.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.events2.Event;
import app.events2.EventDao;

import lang.LazyFactory;

import base.LazyMode;
import base.LazyValue;

@Database(entities = Event.class, version = 1)
public abstract class EventDb extends RoomDatabase {

    public static final LazyValue<EventDb> lazyDb = LazyFactory.create(LazyMode.DEFAULT, EventDbFactory.INSTANCE);

    public abstract EventDao eventDao();
}
