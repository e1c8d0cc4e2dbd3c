package app.loader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model4.FileInfo;
import app.parser.ResponseParser;
import app.results.ResultsController;

import java.util.List;

public final class CacheResultForwarder extends ResponseParser {
    public final ResultCallback resultCallback;

    public CacheResultForwarder(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onFinished(String url, @NonNull List<FileInfo> results, boolean success, @Nullable String error) {
        ResultCallback callback = this.resultCallback;
        ((ResultsController.Listener) callback).onFinished(url, results, success, error);
    }
}
