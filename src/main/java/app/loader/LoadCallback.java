package app.loader;

import androidx.annotation.Nullable;

import java.util.List;

import app.model4.FileInfo;

/**
 * Where a page's loaders send what they found: the session's download manager (app.download2.DownloadManager).
 */
public interface LoadCallback {
    void onFinished(String source, List<FileInfo> results, boolean silent, @Nullable String errorMessage);
}
