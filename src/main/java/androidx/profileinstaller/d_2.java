package androidx.profileinstaller;

import java.util.List;

import app.dao.DownloadInfo;
import com.download.center.goodtool.view.db.DownloadFileDb;
import com.download.center.goodtool.view.db.TabDatabase;
import data.history.HistoryEntry;

// Runs one of several deferred actions, chosen by taskId, on target and arg. The served libraries' own
// cases are built by their jars, so only the app's cases are here.
public final class d_2 implements Runnable {
    public final int taskId;
    public final Object target;
    public final Object arg;

    public d_2(int taskId, Object target, Object arg) {
        this.taskId = taskId;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 19: {
                ((DownloadFileDb) this.target).downloadDao().deleteAll((List<DownloadInfo>) this.arg);
                return;
            }
            default: {
                // A closed tab leaves the stored tabs.
                ((TabDatabase) this.target).getTabDao().delete((HistoryEntry) this.arg);
                return;
            }
        }
    }
}
