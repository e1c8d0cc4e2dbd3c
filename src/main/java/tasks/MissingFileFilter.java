/*
 * Filters a list of download records down to those whose files still exist. run checks each
 * record's path on the calling thread and removes the missing ones from the shared list in place.
 * Their database rows are deleted asynchronously on BackgroundExecutor. onMissingFiles is then
 * posted to the main thread with the remaining list, not with the missing entries.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import app.consent.BackgroundExecutor;
import app.dao.DownloadInfo;

import com.download.center.goodtool.view.db.DownloadFileDb;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class MissingFileFilter implements Runnable {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<DownloadInfo> files;

    public MissingFileFilter(List<DownloadInfo> info) {
        this.files = info;
    }

    public abstract void onMissingFiles(List<DownloadInfo> missingList);

    @Override
    public final void run() {
        ArrayList<DownloadInfo> missing = new ArrayList<>();
        for (DownloadInfo info : this.files) {
            // If building or checking the File throws, for example on a null path, the entry is
            // treated as present and kept.
            try {
                File file = new File(info.path);
                if (!file.exists()) {
                    missing.add(info);
                }
            } catch (Exception ignored) {
            }
        }
        if (!missing.isEmpty()) {
            DownloadFileDb db = DownloadFileDb.InstanceHolder.INSTANCE;
            // The deletion runs on another executor and is not awaited, so the callback may arrive
            // before the rows are gone.
            BackgroundExecutor.SingletonHolder.INSTANCE.execute(() -> db.downloadDao().deleteAll(missing));
        }
        // This mutates the list passed to the constructor, so the caller sees the removals too.
        this.files.removeAll(missing);
        this.handler.post(() -> this.onMissingFiles(this.files));
    }
}
