package com.download.center.goodtool.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import notify.ForegroundNotifier;

/** The foreground service that ForegroundNotifier starts: it holds the resident notification. */
public final class DownloadService extends Service {

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        ForegroundNotifier.INSTANCE.promote(this);
        return START_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
