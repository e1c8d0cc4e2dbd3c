/*
 * Event object that notifyListeners passes to each TaskListener, choosing the call by kind: 0
 * calls onComplete, 1 calls onRetry, and any other value calls onBatchUpdate with the task wrapped
 * in a one-element list.
 */
package download;

import app.dao.DownloadInfo;

import java.util.Collections;

public final class ErrorEvent implements DownloadManager.Listener {
    public final int kind;
    public final DownloadInfo task;

    public ErrorEvent(int kind, DownloadInfo task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void onEach(TaskListener listener) {
        switch (kind) {
            case 0: {
                listener.onComplete(task);
            }
            break;
            case 1: {
                listener.onRetry(task);
            }
            break;
            default: {
                listener.onBatchUpdate(Collections.singletonList(task));
            }
        }
    }
}
