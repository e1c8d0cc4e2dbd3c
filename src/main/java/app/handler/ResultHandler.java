package app.handler;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.model4.FileInfo;
import app.video.parser.BaseParser;
import app.video.parser.RemoteParser;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Collects what a page's parsers find (their listener is this handler's ParseListener) and reports the
 * list through onFinished; the first report of a page is not silent, the later ones are.
 */
public abstract class ResultHandler {
    public final ArrayList<FileInfo> items = new ArrayList<>();
    public final AtomicBoolean notified = new AtomicBoolean(false);
    // The page's results were cleared: what its parsers still report is dropped.
    public final AtomicBoolean stopped = new AtomicBoolean(false);
    public final ParseListener listener = new ParseListener();
    public final Services services = new Services();

    public abstract void onFinished(String url, List<FileInfo> results, boolean finished, @Nullable String error);

    // A new page: forget what the last one found.
    public final void prepare(String url) {
        clear();
        notified.set(false);
        stopped.set(false);
    }

    public final void cancel() {
        clear();
    }

    public final void clear() {
        items.clear();
    }

    // Keeps the found items in the parsers' order.
    public final void refresh() {
        BaseParser.sortByKey(items);
    }

    public final void onResult(String source, List<FileInfo> results, boolean silent) {
        if (stopped.get()) return;
        onFinished(source, new ArrayList<>(results), silent, null);
    }

    public final class ParseListener implements BaseParser.ResultListener {
        public final ResultHandler parser = ResultHandler.this;
        public final ResultHandler outer = ResultHandler.this;
    }

    public static final class Services {
        public final Lazy<RemoteParser> remoteParser = LazyKt.lazy(RemoteParser::new);
    }
}
