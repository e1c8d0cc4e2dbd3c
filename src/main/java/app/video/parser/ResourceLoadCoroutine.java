/*
 * Wraps a single call to BaseParser.loadResource with a url and a mime type as a coroutine body,
 * so it can be launched in a scope. Label 0 makes the call and moves to label 1. A resume at label
 * 1 rethrows any failure carried in result and otherwise finishes with Unit. Any other label
 * throws IllegalStateException.
 */
package app.video.parser;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import strings.StringDecoder;

@DebugMetadata(
        f = "BaseParseImpl.kt",
        l = {57},
        m = "invokeSuspend",
        c = "com.download.center.goodtool.ui.tab.web.parse.parser.other.BaseParseImpl$resourceLoadParse$1"
)
public final class ResourceLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final BaseParser parser;
    public final String url;
    public final String mimeType;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Copies the parser, url and mime type into a fresh instance, so each launch starts with
        // its own label at 0.
        return (Continuation<Unit>) (Continuation) new ResourceLoadCoroutine(this.parser, this.url, this.mimeType, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ResourceLoadCoroutine) (Object) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                BaseParser parser = this.parser;
                String url = this.url;
                String mimeType = this.mimeType;
                this.label = 1;
                if (parser.loadResource(url, mimeType) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException(StringDecoder.decode("", ""));
        }

        return Unit.INSTANCE;
    }

    public ResourceLoadCoroutine(BaseParser parser, String url, String mimeType, Continuation<? super ResourceLoadCoroutine> completion) {
        super(2, (Continuation) completion);
        this.parser = parser;
        this.url = url;
        this.mimeType = mimeType;
    }
}
