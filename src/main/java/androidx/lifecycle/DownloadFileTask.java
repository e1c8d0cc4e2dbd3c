package androidx.lifecycle;

import java.io.File;
import java.util.List;

import app.consent.AppUtils;
import app.dao.DownloadInfo;
import app.ui.binding.SelectableTileBinding;
import com.download.center.goodtool.view.db.DownloadFileDb;
import download.playerlist.FileItemHolder;

// Runs one of several deferred actions, chosen by taskId, on target and arg. The served libraries' own
// cases are built by their jars, so only the app's cases are here.
public final class DownloadFileTask implements Runnable {
    public final int taskId;
    public final Object target;
    public final Object arg;

    public DownloadFileTask(int taskId, Object target, Object arg) {
        this.taskId = taskId;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 17: {
                // The thumbnail could not be fetched: the preview is taken from the file itself.
                FileItemHolder holder = (FileItemHolder) this.target;
                DownloadInfo item = (DownloadInfo) this.arg;
                AppUtils.loadFile(((SelectableTileBinding) holder.binding).roundFrame, new File(item.path));
                return;
            }
            default: {
                // The files the user let go are deleted from the records too.
                DownloadFileDb downloadFileDb = (DownloadFileDb) this.target;
                List<DownloadInfo> records = (List<DownloadInfo>) this.arg;
                downloadFileDb.downloadDao().deleteAll(records);
                return;
            }
        }
    }
}
