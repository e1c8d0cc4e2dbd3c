/*
 * Adapts a VideoUrlExtractor so that each completion report goes straight to a LoadCallback fixed
 * at construction, with the URL, results, flag and error passed through unchanged.
 */
package app.loader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model4.FileInfo;
import app.video.VideoUrlExtractor;

import java.util.List;

public final class FetchResultForwarder extends VideoUrlExtractor {
    public final LoadCallback callback;

    public FetchResultForwarder(LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFinished(String url, @NonNull List<FileInfo> results, boolean finished, @Nullable String error) {
        this.callback.onFinished(url, results, finished, error);
    }
}
