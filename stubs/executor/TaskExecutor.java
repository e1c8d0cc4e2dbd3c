// Stand-in for the AnyThink SDK's task executor (the SDK is not served): runs background tasks on
// the SDK's worker pool.
package executor;

import com.anythink.expressad.foundation.common.task.BackgroundTask;
import com.anythink.expressad.foundation.threads.ThreadPools;

public enum TaskExecutor {
    INSTANCE;

    public void execute(BackgroundTask task) {
        ThreadPools.getWorkerPool().execute(task);
    }
}
