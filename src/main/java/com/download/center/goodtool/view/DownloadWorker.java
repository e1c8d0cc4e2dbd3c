/*
 * A WorkManager CoroutineWorker whose doWork returns Result.success() at once. It does not suspend
 * or read its input data, so every enqueued run completes successfully.
 */
package com.download.center.goodtool.view;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;

import kotlin.coroutines.Continuation;

public final class DownloadWorker extends CoroutineWorker {

    public DownloadWorker(Context context, WorkerParameters wp) {
        super(context, wp);
    }

    @Override
    public final Object doWork(Continuation<? super Result> continuation) {
        return Result.success();
    }
}
