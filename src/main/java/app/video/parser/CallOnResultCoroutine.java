/*
 * Delivers one batch of parsed items to the listener's ResultHandler. It optionally clears the
 * handler's list, adds only items that are not already present, refreshes, and reports the whole
 * list through onResult. It runs in BaseParser's scope, so on an IO thread, and it reads
 * parser.reset and parser.sizeFetchEnabled when it runs rather than when callOnResult was called.
 * When size fetching is on and something new was added, items still lacking a size are queued with
 * DownloadManager, whose callbacks report the list again.
 */
package app.video.parser;

import app.model4.FileInfo;

import download.DownloadManager;

import kotlin.ResultKt;

import app.handler.ResultHandler;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import strings.StringDecoder;

@DebugMetadata(
        f = "BaseParseImpl.kt",
        l = {},
        m = "invokeSuspend",
        c = "com.download.center.goodtool.ui.tab.web.parse.parser.other.BaseParseImpl$callOnResult$1"
)
public final class CallOnResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseParser parser;
    public final boolean flag;
    public final String source;
    public final List<FileInfo> items;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new CallOnResultCoroutine(this.parser, this.flag, this.source, this.items, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CallOnResultCoroutine) (Object) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        BaseParser parser = this.parser;
        // With no listener set, the batch is dropped without any effect.
        BaseParser.ResultListener listener = parser.listener;
        if (listener != null) {
            boolean reset = parser.reset;
            boolean sizeFetchEnabled = parser.sizeFetchEnabled;
            String source = this.source;
            List<FileInfo> items = this.items;
            // Any ResultListener that is not a ResultHandler.ParseListener makes this cast throw
            // ClassCastException.
            ResultHandler.ParseListener parseListener = (ResultHandler.ParseListener) listener;
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            items.size();
            if (reset) {
                parseListener.parser.items.clear();
            }
            // An empty batch only refreshes and does not call onResult, even when reset has just
            // cleared the list.
            if (items.isEmpty()) {
                parseListener.parser.refresh();
            } else {
                boolean added = false;
                // An exception stops adding partway through; items added before it stay, and
                // refresh and onResult still run.
                try {
                    for (FileInfo item : items) {
                        // contains relies on FileInfo equality, so a duplicate item is skipped and
                        // does not set added.
                        if (!parseListener.parser.items.contains(item) && parseListener.parser.items.add(item)) {
                            added = true;
                        }
                    }
                } catch (Exception ignored) {
                }
                parseListener.parser.refresh();
                ResultHandler fileParser = parseListener.parser;
                // The third argument is the value returned by notified.getAndSet(true), so it is
                // true on every report after the first.
                fileParser.onResult(source, fileParser.items, fileParser.notified.getAndSet(true));
                if (sizeFetchEnabled && added) {
                    // Items without a known size are looked up again.
                    for (FileInfo item : parseListener.parser.items) {
                        // The loop covers the whole list, not only this batch, so earlier items
                        // still at 0 or less are queued again each time new items arrive.
                        if (item != null && item.lastModified <= 0L) {
                            DownloadManager manager = DownloadManager.Holder.INSTANCE;
                            String url = item.url;
                            String mimeType = item.mimeType;
                            manager.getClass();
                            // Each completion writes label.timestamp into that item's lastModified
                            // and reports the full list again with true.
                            DownloadManager.enqueue(label -> {
                                item.lastModified = label.timestamp;
                                parseListener.parser.onResult(source, parseListener.parser.items, true);
                            }, url, mimeType);
                        }
                    }
                }
            }
        }

        return Unit.INSTANCE;
    }

    public CallOnResultCoroutine(BaseParser parser, boolean flag, String source, List<FileInfo> items, Continuation<? super CallOnResultCoroutine> completion) {
        super(2, (Continuation) completion);
        this.parser = parser;
        this.flag = flag;
        this.source = source;
        this.items = items;
    }
}
