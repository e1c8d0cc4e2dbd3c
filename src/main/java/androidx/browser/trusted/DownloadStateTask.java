package androidx.browser.trusted;

import app.model3.TimedLabel;
import com.download.center.goodtool.view.db.DownloadFileDb;
import download.StateListener;

// Runs one of several deferred actions, chosen by taskId, on target and arg. The served libraries' own
// cases (concurrent futures, remote-config updates) are built by their jars, so only the app's cases are here.
public final class DownloadStateTask implements Runnable {
    public final int taskId;
    public final Object target;
    public final Object arg;

    public DownloadStateTask(int taskId, Object target, Object arg) {
        this.taskId = taskId;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 14: {
                ((StateListener) this.target).onStateChanged((TimedLabel) this.arg);
                return;
            }
            default: {
                // The file being played is no longer new.
                ((DownloadFileDb) this.target).downloadDao().markOpened((String) this.arg);
                return;
            }
        }
    }
}
