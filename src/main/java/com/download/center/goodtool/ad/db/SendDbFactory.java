package com.download.center.goodtool.ad.db;

import android.app.Application;

import androidx.room.Room;

import appcontext.AppContextHolder;

import functions.Action;

import jvminternal.KotlinLambda;

import strings.StringDecoder;
import kotlin.jvm.internal.Intrinsics;

public final class SendDbFactory extends KotlinLambda implements Action {
    public static final SendDbFactory INSTANCE = new SendDbFactory();

    @Override
    public final Object invoke() {
        Application application = AppContextHolder.context;
        if (application == null) {
            Intrinsics.fail(StringDecoder.decode("", ""));
            throw null;
        }
        return Room.databaseBuilder(application, SendDb.class, SendDb.databaseName).build();
    }

    public SendDbFactory() {
        super(0);
    }
}
