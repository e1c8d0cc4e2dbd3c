/*
 * Adapts a ResponseParser so that its completion reports go straight to a LoadCallback fixed at
 * construction, passing the URL, results, success flag and error through unchanged.
 */
package app.loader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model4.FileInfo;
import app.parser.ResponseParser;

import java.util.List;

public final class CacheResultForwarder extends ResponseParser {
    public final LoadCallback resultCallback;

    public CacheResultForwarder(LoadCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onFinished(String url, @NonNull List<FileInfo> results, boolean success, @Nullable String error) {
        this.resultCallback.onFinished(url, results, success, error);
    }
}
