package download;

import androidx.annotation.Nullable;

import app.dao.DownloadInfo;

import java.util.List;

/**
 * Listener interface for download task status changes.
 */
public interface TaskListener {

    void onPending(@Nullable DownloadInfo task);


    void onStart(@Nullable DownloadInfo task);


    void onPause(@Nullable DownloadInfo task);


    void onComplete(@Nullable DownloadInfo task);


    void onCancel(@Nullable DownloadInfo task);


    void onError(@Nullable DownloadInfo task);


    void onRetry(@Nullable DownloadInfo task);

    /**
     * Called with the tasks of a newly queued batch.
     *
     * @param task The queued download tasks.
     */
    void onBatchUpdate(@Nullable List<DownloadInfo> task);

}
