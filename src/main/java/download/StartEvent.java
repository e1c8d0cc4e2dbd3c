/*
 * Event dispatched through notifyListeners: kind 0 calls onCancel, 1 calls onPause, and any other
 * value calls onError, each with the stored task.
 */
package download;

import app.dao.DownloadInfo;

public final class StartEvent implements DownloadManager.Listener {
    public final int kind;
    public final DownloadInfo task;

    public StartEvent(int kind, DownloadInfo task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void onEach(TaskListener listener) {
        switch (kind) {
            case 0: {
                listener.onCancel(task);
            }
            break;
            case 1: {
                listener.onPause(task);
            }
            break;
            default: {
                listener.onError(task);
            }
        }
    }
}
