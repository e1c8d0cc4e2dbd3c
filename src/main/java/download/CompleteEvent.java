/*
 * Event object for notifyListeners that picks the TaskListener call by kind: 0 calls onError, 1
 * calls onPause, and any other value calls onComplete, each time with the same stored task.
 */
package download;

import app.dao.DownloadInfo;

public final class CompleteEvent implements DownloadManager.Listener {
    public final int kind;
    public final DownloadInfo task;

    public CompleteEvent(int kind, DownloadInfo task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void onEach(TaskListener listener) {
        switch (kind) {
            case 0: {
                listener.onError(task);
            }
            break;
            case 1: {
                listener.onPause(task);
            }
            break;
            default: {
                listener.onComplete(task);
            }
        }
    }
}
