/*
 * A no-argument Kotlin callback that, once a script's item sizes are known, hands those items to
 * the handler's onResult under the request id.
 */
package app.handler;

import java.util.List;

import app.model4.FileInfo;
import app.video.parser.BaseParser;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs once the sizes of a script's items are known: the items are reported for the request.
 */
public final class SizeCallback extends Lambda implements Function0 {
    public final ResultHandler handler;
    public final BaseParser parser;
    public final String requestId;
    public final List<FileInfo> items;

    public SizeCallback(ResultHandler handler, BaseParser parser, String requestId, List<FileInfo> items) {
        super(0);
        this.handler = handler;
        this.parser = parser;
        this.requestId = requestId;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        // getAndSet returns the old flag and sets it, so the first report after prepare goes out
        // not silent and each later one silent; onResult drops them all while stopped is set.
        handler.onResult(requestId, items, handler.notified.getAndSet(true));
        return Unit.INSTANCE;
    }
}
