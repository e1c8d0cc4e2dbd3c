/*
 * Looks up unopened downloads in the database on the calling thread and picks the first whose file
 * is readable. The pick, or null when none is readable or the query returns null, is posted to
 * onQueryFinished on the main thread.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import app.dao.DownloadInfo;

import com.download.center.goodtool.view.db.DownloadFileDb;

import java.io.File;
import java.util.List;

public abstract class ReadableFileFinder implements Runnable {
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void run() {
        List<DownloadInfo> all = DownloadFileDb.InstanceHolder.INSTANCE.downloadDao().getUnopenedFiles();
        DownloadInfo res = null;
        if (all != null) {
            for (DownloadInfo i : all) {
                if (i.path != null) {
                    File file = new File(i.path);
                    // Entries with unreadable or deleted files are skipped; the loop stops at the
                    // first readable one.
                    if (file.canRead()) {
                        res = i;
                        break;
                    }
                }
            }
        }
        // The lambda needs an effectively final copy of res.
        DownloadInfo finalRes = res;
        this.handler.post(() -> this.onQueryFinished(finalRes));
    }

    protected abstract void onQueryFinished(DownloadInfo info);
}
