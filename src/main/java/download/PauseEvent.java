/*
 * Event dispatched through notifyListeners: kind 0 calls onStart, 1 calls onRetry, and any other
 * value calls onComplete, each with the stored task.
 */
package download;

import app.dao.DownloadInfo;

public final class PauseEvent implements DownloadManager.Listener {
    public final int kind;
    public final DownloadInfo task;

    public PauseEvent(int kind, DownloadInfo task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void onEach(TaskListener listener) {
        switch (kind) {
            case 0: {
                listener.onStart(task);
            }
            break;
            case 1: {
                listener.onRetry(task);
            }
            break;
            default: {
                listener.onComplete(task);
            }
        }
    }
}
