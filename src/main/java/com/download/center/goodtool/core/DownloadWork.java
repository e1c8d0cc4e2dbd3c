/*
 * Worker class whose constructor only forwards its context and WorkManager parameters to
 * WorkerImpl, adding nothing else.
 */
package com.download.center.goodtool.core;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.android.keep.workmanager.WorkerImpl;

public final class DownloadWork extends WorkerImpl {

    public DownloadWork(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
    }
}
