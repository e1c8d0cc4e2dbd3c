package app.loader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model4.FileInfo;
import app.results.ResultsController;
import app.video.VideoUrlExtractor;

import java.util.List;

public final class FetchResultForwarder extends VideoUrlExtractor {
    public final ResultCallback callback;

    public FetchResultForwarder(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFinished(String url, @NonNull List<FileInfo> results, boolean finished, @Nullable String error) {
        ((ResultsController.Listener) this.callback).onFinished(url, results, finished, error);
    }
}
