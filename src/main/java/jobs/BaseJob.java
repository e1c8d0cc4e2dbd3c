package jobs;

import android.app.job.JobParameters;
import android.app.job.JobService;

// The job service that the app schedules to run in the background; each run ends at once.
public class BaseJob extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
