/*
 * Builds the event database when EventDb.lazyDb is first read. invoke takes the application from
 * AnalyticsManager and names the database file after the app's package name plus a fixed suffix.
 */
package com.download.center.goodtool.event.db;

import android.app.Application;

import androidx.room.Room;

import analytics.AnalyticsManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import strings.StringDecoder;

public final class EventDbFactory extends Lambda implements Function0 {

    public static final EventDbFactory INSTANCE = new EventDbFactory();

    public EventDbFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // getClass here only fails if INSTANCE is null; the application itself comes from the
        // static getter.
        AnalyticsManager.INSTANCE.getClass();
        Application application = AnalyticsManager.getApplication();
        String packageName = AnalyticsManager.getApplication().getPackageName();
        String valueOf = StringDecoder.decode("", "");
        return Room.databaseBuilder(application, EventDb.class, packageName + valueOf).build();
    }
}
