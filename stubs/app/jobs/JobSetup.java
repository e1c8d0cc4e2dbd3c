// Stand-in for the keep-alive library's job setup (not served), under the name the Application
// calls: schedules the app's job service to run periodically through the JobScheduler.
package app.jobs;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;

import java.util.concurrent.TimeUnit;

public final class JobSetup {
    public static Class<? extends JobService> jobClass;

    public static void schedule(Context context) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        scheduler.schedule(new JobInfo.Builder(1, new ComponentName(context, jobClass))
                .setPeriodic(TimeUnit.MINUTES.toMillis(15L)).build());
    }
}
