/*
 * Checks that the app's two WorkManager workers each finish as SUCCEEDED, and that its
 * JobScheduler job can be scheduled and ends at once when started. The helper run enqueues one
 * request and polls its state until it finishes, idling the main looper between reads. The test
 * uses it for each worker in turn, then schedules the job and starts its service directly.
 */
package tests.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.download.center.goodtool.core.DownloadJob;
import com.download.center.goodtool.core.DownloadWork;
import com.download.center.goodtool.view.DownloadWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkTest {

    /**
     * Polls at most 200 times, 50 ms apart, so a worker gets roughly 10 s plus read time; if it is
     * still running, the last unfinished state is returned and the caller's assertEquals fails.
     */
    private static WorkInfo.State run(WorkManager manager, Class<? extends ListenableWorker> worker) throws Exception {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(worker).build();
        // Waiting on the enqueue operation first means the later lookup by id always finds the
        // request.
        manager.enqueue(request).getResult().get(10, TimeUnit.SECONDS);
        WorkInfo.State state = null;
        for (int i = 0; i < 200; i++) {
            state = manager.getWorkInfoById(request.getId()).get(10, TimeUnit.SECONDS).getState();
            if (state.isFinished()) break;
            // Robolectric's main looper is paused, so anything posted to it runs only when it is
            // idled here.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return state;
    }

    @Test
    public void theScheduledWorkersAndTheJobRunToTheirEnd() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // WorkManager.initialize throws if called a second time in one process, so it runs only
        // when no other test has initialized it.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(context, new Configuration.Builder().build());
        }
        WorkManager manager = WorkManager.getInstance(context);
        assertEquals(WorkInfo.State.SUCCEEDED, run(manager, DownloadWorker.class));
        assertEquals(WorkInfo.State.SUCCEEDED, run(manager, DownloadWork.class));

        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        assertEquals(JobScheduler.RESULT_SUCCESS, scheduler.schedule(new JobInfo.Builder(1, new ComponentName(context, DownloadJob.class)).setMinimumLatency(1).build()));
        // false from onStartJob means the job's work is already over and no jobFinished call is
        // pending; null parameters are accepted.
        assertFalse(Robolectric.setupService(DownloadJob.class).onStartJob(null));
    }
}
