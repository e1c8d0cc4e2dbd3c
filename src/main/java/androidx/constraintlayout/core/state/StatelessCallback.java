package androidx.constraintlayout.core.state;

import androidx.activity.result.IntentSenderRequest;

import java.util.List;

import app.consent.BackgroundExecutor;
import app.consent.PermissionCallback;
import app.media2.MediaFileOps;
import com.download.center.goodtool.view.db.DownloadFileDb;

// Callback chosen by mode, with no captured value. The served libraries' own cases (ExoPlayer, ConstraintLayout,
// Firebase, Facebook) and the SDK's shaded player's are built by their own code, so only the app's cases are here.
public final class StatelessCallback implements MediaFileOps.ResultCallback, PermissionCallback {
    public final int mode;

    public StatelessCallback(int mode) {
        this.mode = mode;
    }

    // The deleted files leave the records too.
    @Override
    public final void onResult(List items, Object result, IntentSenderRequest request) {
        List list = (List) result;
        if (list != null && !list.isEmpty()) {
            String str = DownloadFileDb.dbPath;
            DownloadFileDb downloadFileDb = DownloadFileDb.InstanceHolder.INSTANCE;
            downloadFileDb.getClass();
            BackgroundExecutor.SingletonHolder.INSTANCE.execute(new androidx.lifecycle.DownloadFileTask(18, downloadFileDb, list));
        }
    }

    @Override
    public final void onResult(Boolean bool) {
    }
}
