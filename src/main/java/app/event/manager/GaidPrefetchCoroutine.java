/*
 * A single-step suspend block, run on the main dispatcher by GaidInitCoroutine once an advertising
 * id is known. It asks AttrManager's shared instance to upload if needed and returns Unit without
 * suspending.
 */
package app.event.manager;

import app.ad.support.AttrManager;



import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;


@DebugMetadata(c = "com.download.center.goodtool.event.manager.GaidManager$init$1$2", f = "GaidManager.kt", l = {}, m = "invokeSuspend")
public final class GaidPrefetchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    @Override
    public final Continuation<Unit> create(final Object value, final Continuation<?> completion) {
        // The value argument is ignored; only the completion is kept.
        GaidPrefetchCoroutine coroutine = new GaidPrefetchCoroutine((Continuation) completion);
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // Builds the instance directly rather than through create, with the same result.
        Continuation completion = (Continuation) p2;
        return new GaidPrefetchCoroutine(completion).
                invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object $result) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // There is no suspension point, so there is no label; only a failed start result is
        // rethrown.
        ResultKt.throwOnFailure($result);
        AttrManager.Companion.getClass();
        AttrManager.INSTANCE.uploadIfNeeded();
        return Unit.INSTANCE;
    }

    public GaidPrefetchCoroutine(Continuation<? super GaidPrefetchCoroutine> completion) {
        super(2, (Continuation) completion);
    }
}
