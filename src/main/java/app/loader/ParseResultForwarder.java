/*
 * Adapts a ResultHandler so that each completion report goes straight to a LoadCallback fixed at
 * construction, with the URL, results, flag and error passed through unchanged.
 */
package app.loader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.handler.ResultHandler;
import app.model4.FileInfo;

import java.util.List;

public final class ParseResultForwarder extends ResultHandler {
    public final LoadCallback callback;

    public ParseResultForwarder(LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFinished(String url, @NonNull List<FileInfo> results, boolean finished, @Nullable String error) {
        this.callback.onFinished(url, results, finished, error);
    }
}
