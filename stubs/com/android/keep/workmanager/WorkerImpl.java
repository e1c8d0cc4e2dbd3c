// Stand-in for the keep-alive library's periodic worker (com.android.keep.workmanager), which is not
// served: each run of the work finishes at once and reports success, so WorkManager keeps it scheduled.
package com.android.keep.workmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class WorkerImpl extends Worker {

    public WorkerImpl(@NonNull Context context, @NonNull WorkerParameters workerParameters) {
        super(context, workerParameters);
    }

    @NonNull
    @Override
    public Result doWork() {
        return Result.success();
    }
}
