/*
 * Zero-argument Kotlin function used by SendDb's lazy to build the Room database. It uses the
 * application context and SendDb.databaseName, and throws if the application has not been set yet.
 */
package com.download.center.goodtool.ad.db;

import android.app.Application;

import androidx.room.Room;

import app.util2.AppHelper;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import strings.StringDecoder;
import kotlin.jvm.internal.Intrinsics;

public final class SendDbFactory extends Lambda implements Function0 {
    public static final SendDbFactory INSTANCE = new SendDbFactory();

    @Override
    public final Object invoke() {
        Application application = AppHelper.application;
        if (application == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
            throw null;
        }
        // Room locates the SendDb_Impl subclass by its naming convention and returns an instance
        // of it.
        return Room.databaseBuilder(application, SendDb.class, SendDb.databaseName).build();
    }

    public SendDbFactory() {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
    }
}
